/*
 * Binds a notice card made of an icon, a message and a button text. bind looks up three ids in
 * order, stores all three, and casts the root to MaterialCardView. The first id that is missing is
 * reported by its resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotifierViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Filled from notifier_view_button, which is cast to TextView, so it is any text view and not
   * necessarily a Button.
   */
  @NonNull
  public final TextView viewButton;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewMessage;

  public NotifierViewBinding(@NonNull MaterialCardView rootView, @NonNull TextView viewButton,
      @NonNull ImageView viewIcon, @NonNull TextView viewMessage) {
    this.rootView = rootView;
    this.viewButton = viewButton;
    this.viewIcon = viewIcon;
    this.viewMessage = viewMessage;
  }

  @NonNull
  public static NotifierViewBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that the throw below can name it after a break.
    int id;
    missingId: {
      id = R.id.notifier_view_button;
      TextView notifierViewButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.notifier_view_button);
      if (notifierViewButton == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView notifierViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.notifier_view_icon);
      if (notifierViewIcon == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView notifierViewMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.notifier_view_message);
      if (notifierViewMessage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the card root is some other class.
      return new NotifierViewBinding((MaterialCardView) rootView, notifierViewButton,
          notifierViewIcon, notifierViewMessage);
    }
    // Only a break from the block reaches this point; the message names the first id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
