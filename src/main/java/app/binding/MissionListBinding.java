/*
 * Binds a screen that pairs an Epoxy list with a swipe refresh layout, a status layout and a
 * toolbar under a CoordinatorLayout root. bind finds five children, requires the app bar under
 * topPanel without keeping it, and returns the wrapper. The first missing child aborts binding
 * with a NullPointerException naming its resource.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class MissionListBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * The list of mission items.
   */
  @NonNull
  public final EpoxyRecyclerView list;

  /**
   * The swipe refresh layout to refresh the mission list.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The status layout to show the mission list status.
   */
  @NonNull
  public final StatusLayout status;

  /**
   * Looked up under R.id.toolbar, the same ID the feedback, feed detail and nickname bindings use
   * for their toolbars.
   */
  @NonNull
  public final Toolbar toolbar;

  public MissionListBinding(@NonNull CoordinatorLayout root, @NonNull EpoxyRecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull StatusLayout status,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.list = list;
    this.refresh = refresh;
    this.status = status;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Checks run in the order mission_list, mission_refresh, mission_status, toolbar, topPanel. If
   * only mission_status is missing, id equals R.id.mission_status when the break leaves the block,
   * so the exception reads "Missing required view with ID: " followed by that resource name. In
   * that case toolbar and topPanel are never checked.
   */
  @NonNull
  public static MissionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mission_list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.mission_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, R.id.mission_refresh);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout status = ViewBindings.findChildViewById(rootView, R.id.mission_status);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (appBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so none of the constructor arguments is null.
      return new MissionListBinding((CoordinatorLayout) rootView, list, refresh, status, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
