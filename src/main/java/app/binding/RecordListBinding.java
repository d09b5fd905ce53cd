/*
 * Binds a record list screen, rooted at a CoordinatorLayout, to its RecyclerView, a
 * ScrollChildSwipeRefreshLayout, a StatusLayout and a toolbar. bind checks five child ids in
 * order, throws on the first one absent, and otherwise builds the holder.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView recordListView;

  public final ScrollChildSwipeRefreshLayout recordRefresh;

  public final StatusLayout subPageState;

  public final Toolbar toolbar;

  /**
   * The toolbar comes first in this parameter list, ahead of the root, while the fields put it
   * last. Callers must pass arguments in this parameter order, as bind does.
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
    // id is set before each lookup, so a break leaves it naming the view that failed. For example,
    // it holds R.id.record_refresh when the app bar and list exist but the refresh layout does
    // not.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.record_list_view;
      RecyclerView recordListView = ViewBindings.findChildViewById(rootView, R.id.record_list_view);
      if (recordListView == null) {
        break missingId;
      }

      id = R.id.record_refresh;
      ScrollChildSwipeRefreshLayout recordRefresh = ViewBindings.findChildViewById(rootView, R.id.record_refresh);
      if (recordRefresh == null) {
        break missingId;
      }

      id = R.id.sub_page_state;
      StatusLayout subPageState = ViewBindings.findChildViewById(rootView, R.id.sub_page_state);
      if (subPageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new RecordListBinding(toolbar, (CoordinatorLayout) rootView, recordListView,
          recordRefresh, subPageState);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
