/*
 * Inflates or binds a purchase loading overlay whose root is a FrameLayout holding a content
 * layout and a status layout. inflate creates the view detached, adds it to the parent if asked,
 * and then hands it to bind. bind requires four child ids and keeps two of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.LoadingView;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout purchaseLayout;

  @NonNull
  public final StatusLayout stateLayout;

  public PurchaseLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout purchaseLayout, @NonNull StatusLayout stateLayout) {
    this.rootView = rootView;
    this.purchaseLayout = purchaseLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseLoadingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. When attachToParent is true,
    // parent must be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.purchase_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the new view stays added to the
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static PurchaseLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout purchaseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      // The loading view and the purchase text below must exist for bind to succeed, but neither
      // is stored.
      LoadingView lvLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      return new PurchaseLoadingBinding((FrameLayout) rootView, purchaseLayout, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
