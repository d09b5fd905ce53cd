/*
 * Binds a layout with a LinearLayoutCompat root holding a filter group, a line and filter text, a
 * result list and a status view. inflate creates the layout from its resource and hands the root
 * to bind, which checks six children in order and keeps all of them. A missing child ends binding
 * with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class SearchResultBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * Layout containing filter.
   */
  @NonNull
  public final LinearLayoutCompat filterGroup;

  /**
   * Held as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View filterLine;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final LinearLayoutCompat searchFilterView;

  @NonNull
  public final RecyclerView searchResultList;

  /**
   * A view displaying status of the search result.
   */
  @NonNull
  public final StatusLayout searchResultStatus;

  public SearchResultBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat filterGroup, @NonNull View filterLine,
      @NonNull AppCompatTextView searchFilter, @NonNull LinearLayoutCompat searchFilterView,
      @NonNull RecyclerView searchResultList, @NonNull StatusLayout searchResultStatus) {
    this.root = root;
    this.filterGroup = filterGroup;
    this.filterLine = filterLine;
    this.searchFilter = searchFilter;
    this.searchFilterView = searchFilterView;
    this.searchResultList = searchResultList;
    this.searchResultStatus = searchResultStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent set to false, so the parent only supplies layout parameters, then
   * adds the root itself when asked. parent must therefore be non-null when attachToParent is
   * true, or addView throws. With attachToParent false and a null parent, the root is inflated
   * detached.
   */
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view found here is passed to the constructor; no lookup exists only as a presence check.
   * The first null breaks out with id naming that view. For example, a missing search_filter
   * leaves search_filter_view, the list and the status unchecked.
   */
  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = ViewBindings.findChildViewById(rootView, R.id.filter_group);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_line;
      View filterLine = ViewBindings.findChildViewById(rootView, R.id.filter_line);
      if (filterLine == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = ViewBindings.findChildViewById(rootView, R.id.search_filter);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_filter_view;
      LinearLayoutCompat searchFilterView = ViewBindings.findChildViewById(rootView, R.id.search_filter_view);
      if (searchFilterView == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, R.id.search_result_list);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_status;
      StatusLayout searchResultStatus = ViewBindings.findChildViewById(rootView, R.id.search_result_status);
      if (searchResultStatus == null) {
        break missingId;
      }

      return new SearchResultBinding((LinearLayoutCompat) rootView, filterGroup, filterLine,
          searchFilter, searchFilterView, searchResultList, searchResultStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
