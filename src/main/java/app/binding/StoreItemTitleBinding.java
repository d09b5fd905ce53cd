/*
 * Binds a title row layout: a ConstraintLayout root with one required title text view. bind looks
 * the title up by id and returns a binding holding both views. If the title is absent, it throws a
 * NullPointerException naming store_item_title_name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is store_item_title_name, while the field is titleName.
      id = R.id.store_item_title_name;
      TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      return new StoreItemTitleBinding((ConstraintLayout) rootView, titleName);
    }
    // Only one lookup exists, so on this path id always holds the title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
