/*
 * Binds a payment list screen made of an app bar, a toolbar, a swipe-refresh container, a recycler
 * view and a status layout. inflate builds R.layout.payment_list and hands the result to bind.
 * bind checks five ids in order and throws with the resource name of the first one missing. It
 * stores four of the views and the root; the app bar must be present but is not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentListBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final RecyclerView paymentList;

  public final StatusLayout paymentPageState;

  public final ScrollChildSwipeRefreshLayout paymentRefresh;

  public final Toolbar toolbar;

  /**
   * Takes the toolbar first and the root second, which differs from the field order, so direct
   * callers must match this parameter list.
   */
  public PaymentListBinding(Toolbar toolbar, CoordinatorLayout rootView,
      RecyclerView paymentList, ScrollChildSwipeRefreshLayout paymentRefresh,
      StatusLayout paymentPageState) {
    this.rootView = rootView;
    this.paymentList = paymentList;
    this.paymentPageState = paymentPageState;
    this.paymentRefresh = paymentRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added below only if asked. parent may be null when
    // attachToParent is false; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing child throws only once the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, for the message after a break.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.payment_list;
      RecyclerView paymentList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.payment_list);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.payment_page_state;
      StatusLayout paymentPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.payment_page_state);
      if (paymentPageState == null) {
        break missingId;
      }

      id = R.id.payment_refresh;
      ScrollChildSwipeRefreshLayout paymentRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.payment_refresh);
      if (paymentRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments are reordered to fit the constructor, with the toolbar first and the root,
      // cast to CoordinatorLayout, second.
      return new PaymentListBinding(toolbar, (CoordinatorLayout) rootView, paymentList,
          paymentRefresh, paymentPageState);
    }
    // The message names the first missing id, for example appbar if the layout lacks its app bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
