/*
 * Binds a layout rooted in a ConstraintLayout whose one required child, the start_purchase text
 * view, is exposed as startPurchase.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartPurchaseBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView startPurchase;

  public StartPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.startPurchase = startPurchase;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * bind succeeds only when start_purchase is found under the root and the root is a
   * ConstraintLayout. A missing view throws NullPointerException carrying its resource name, and a
   * wrong root type throws ClassCastException at the cast.
   */
  @NonNull
  public static StartPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start_purchase;
      AppCompatTextView startPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.start_purchase);
      if (startPurchase == null) {
        break missingId;
      }

      return new StartPurchaseBinding((ConstraintLayout) rootView, startPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
