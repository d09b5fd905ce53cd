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
import v1.ViewBinding;

/**
 * Binding for a refreshable record list. The app bar must exist but is not kept.
 */
public final class RecordListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recordListView;

  public final ScrollChildSwipeRefreshLayout recordRefresh;

  public final StatusLayout subPageState;

  public final Toolbar toolbar;

  /**
   * The toolbar is the first parameter, ahead of the root, unlike the field order. Callers must
   * pass it in this position.
   */
  public RecordListBinding(Toolbar toolbarBinding, CoordinatorLayout rootView,
      RecyclerView recordListView, ScrollChildSwipeRefreshLayout recordRefresh,
      StatusLayout subPageState) {
    this.rootView = rootView;
    this.recordListView = recordListView;
    this.recordRefresh = recordRefresh;
    this.subPageState = subPageState;
    this.toolbar = toolbarBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = AppUtils.findChildView(R.id.appbar, rootView);
      if (appbar == null) {
        break missingId;
      }

      // Each id is recorded before its lookup, so the message after the block names the first view
      // that was not found.
      id = R.id.record_list_view;
      RecyclerView recordListView = AppUtils.findChildView(R.id.record_list_view, rootView);
      if (recordListView == null) {
        break missingId;
      }

      id = R.id.record_refresh;
      ScrollChildSwipeRefreshLayout recordRefresh = AppUtils.findChildView(R.id.record_refresh, rootView);
      if (recordRefresh == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = AppUtils.findChildView(R.id.sub_page_state, rootView);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = AppUtils.findChildView(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The toolbar goes first to match the constructor. Its type differs from the root's, so
      // swapping the two would not compile.
      return new RecordListBinding(toolbar, (CoordinatorLayout) rootView, recordListView,
          recordRefresh, subPageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
