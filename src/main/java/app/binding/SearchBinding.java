/*
 * Binds the search screen built from R.layout.activity_search, rooted in a CoordinatorLayout. It
 * exposes a results container, an Epoxy recycler for search books, a search text field, its cancel
 * icon and the toolbar. inflate creates the view and passes it to bind, which checks seven IDs in
 * order and throws naming the first absent one. Some IDs are written as dmw.comicworld.app.R.id
 * and others use the imported R, but both refer to the same R class, so the resolved values are
 * identical.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import dmw.comicworld.app.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding
    implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout rvContainer;

  @NonNull
  public final EpoxyRecyclerView rvSearchBooks;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatImageView searchViewCancel;

  @NonNull
  public final Toolbar toolbar;

  public SearchBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout rvContainer,
      @NonNull EpoxyRecyclerView rvSearchBooks, @NonNull AppCompatEditText searchView,
      @NonNull AppCompatImageView searchViewCancel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
    this.rvSearchBooks = rvSearchBooks;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, with parent only supplying layout params. It is added by
    // hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container and topPanel must exist, but neither is
      // stored.
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      // From here on, the lookups fill the fields in the same order the constructor takes them.
      id = dmw.comicworld.app.R.id.rv_container;
      FrameLayout rvContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.rv_container);
      if (rvContainer == null) {
        break missingId;
      }

      id = dmw.comicworld.app.R.id.rv_search_books;
      EpoxyRecyclerView rvSearchBooks = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.rv_search_books);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = dmw.comicworld.app.R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.search_view);
      if (searchView == null) {
        break missingId;
      }

      id = dmw.comicworld.app.R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.search_view_cancel);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = dmw.comicworld.app.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; otherwise ClassCastException is thrown after
      // every lookup has already passed.
      return new SearchBinding((CoordinatorLayout) rootView, rvContainer, rvSearchBooks,
          searchView, searchViewCancel, toolbar);
    }
    // If, say, search_view_cancel is absent, id holds that ID and the message ends with its
    // resource name; toolbar and topPanel are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
