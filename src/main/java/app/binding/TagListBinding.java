/*
 * Binds a tag-list screen whose root is a CoordinatorLayout and exposes a toolbar, a filter group
 * with a search-filter text, a swipe-to-refresh container, an EpoxyRecyclerView and a status
 * layout. bind resolves seven children in alphabetical order of ID and keeps six of them. It
 * throws a NullPointerException naming the first child that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;


public final class TagListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final LinearLayoutCompat filterGroup;

  public final EpoxyRecyclerView recyclerView;

  public final AppCompatTextView searchFilter;

  public final StatusLayout statusLayout;

  public final SwipeRefreshLayout tagListRefresh;

  public final Toolbar toolbar;

  /**
   * Parameters are ordered differently from the fields, but each has a distinct type here, so a
   * swapped argument fails to compile rather than binding the wrong view.
   */
  public TagListBinding(AppCompatTextView searchFilter, LinearLayoutCompat filterGroup,
      Toolbar toolbar, CoordinatorLayout rootView, SwipeRefreshLayout tagListRefresh,
      EpoxyRecyclerView recyclerView, StatusLayout statusLayout) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.recyclerView = recyclerView;
    this.searchFilter = searchFilter;
    this.statusLayout = statusLayout;
    this.tagListRefresh = tagListRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tag_list_refresh;
      SwipeRefreshLayout tagListRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagListRefresh == null) {
        break missingId;
      }

      // R.id.toolbar is the same ID constant DownloadListBinding uses; findChildViewById searches
      // only beneath this rootView, so the two layouts do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is checked as a required child but not stored, so bind fails if a layout
      // change removes it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new TagListBinding(searchFilter, filterGroup, toolbar, (CoordinatorLayout) rootView,
          tagListRefresh, recyclerView, statusLayout);
    }
    // For example, if filter_group, recycler_view and search_filter are found but status_layout is
    // missing, id equals R.id.status_layout here and the thrown message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
