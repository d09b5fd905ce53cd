package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import app.util2.AppUtils;
import app.viewbinding.RootBinding;

public final class PaymentListBinding implements RootBinding {

  public final CoordinatorLayout rootView;

  public final RecyclerView paymentList;

  public final StatusLayout paymentPageState;

  public final ScrollChildSwipeRefreshLayout paymentRefresh;

  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order, with toolbar first and the refresh layout before the
   * page state; positional callers must follow this signature.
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
  public static PaymentListBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // The app bar must exist for binding to succeed, but it is only checked, not stored.
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) AppUtils.findChildView(R.id.appbar, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.payment_list;
      RecyclerView paymentList = (RecyclerView) AppUtils.findChildView(R.id.payment_list, rootView);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.payment_page_state;
      StatusLayout paymentPageState = (StatusLayout) AppUtils.findChildView(R.id.payment_page_state, rootView);
      if (paymentPageState == null) {
        break missingId;
      }

      id = R.id.payment_refresh;
      ScrollChildSwipeRefreshLayout paymentRefresh = (ScrollChildSwipeRefreshLayout) AppUtils.findChildView(R.id.payment_refresh, rootView);
      if (paymentRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findChildView(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing the exception names the
      // earliest, here possibly the app bar.
      return new PaymentListBinding(toolbar, (CoordinatorLayout) rootView, paymentList,
          paymentRefresh, paymentPageState);
    }
    // getResourceName gives the full "package:type/name" form for the message, and throws
    // Resources.NotFoundException for an id without a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
