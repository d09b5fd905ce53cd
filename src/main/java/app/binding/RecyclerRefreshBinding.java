package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import app.util2.AppUtils;
import app.viewbinding.RootBinding;

/**
 * Binding for a refreshable recycler layout with a toolbar; the top panel must also exist but is
 * not kept.
 */
public final class RecyclerRefreshBinding implements RootBinding {

  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  /**
   * Typed as the base SwipeRefreshLayout, so any subclass under refresh_layout passes the cast.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public RecyclerRefreshBinding(CoordinatorLayout rootView,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      StatusLayout statusLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) AppUtils.findChildView(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) AppUtils.findChildView(R.id.refresh_layout, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) AppUtils.findChildView(R.id.status_layout, rootView);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findChildView(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a different R class than the others; a view under it must also be an
      // AppBarLayout or the cast throws.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) AppUtils.findChildView(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root cast may still throw
      // ClassCastException for a non-CoordinatorLayout root.
      return new RecyclerRefreshBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout,
          statusLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
