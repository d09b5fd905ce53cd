package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util2.AppUtils;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.appsflyer.R;
import com.google.android.material.appbar.AppBarLayout;
import v1.ViewBinding;

/**
 * In this file the unqualified R is com.appsflyer.R, and app IDs are written as
 * dmw.comicworld.app.R. Dropping that prefix changes which R class an ID is read from.
 */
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
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container and topPanel both come from com.appsflyer.R and must exist, but neither is
      // stored.
      id = R.id.container;
      FrameLayout container = (FrameLayout) AppUtils.findChildView(R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      // rvContainer comes from the app's R class and is separate from the container looked up
      // above.
      id = dmw.comicworld.app.R.id.rv_container;
      FrameLayout rvContainer = (FrameLayout) AppUtils.findChildView(dmw.comicworld.app.R.id.rv_container, rootView);
      if (rvContainer == null) {
        break missingId;
      }

      id = dmw.comicworld.app.R.id.rv_search_books;
      EpoxyRecyclerView rvSearchBooks = (EpoxyRecyclerView) AppUtils.findChildView(dmw.comicworld.app.R.id.rv_search_books, rootView);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = dmw.comicworld.app.R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) AppUtils.findChildView(dmw.comicworld.app.R.id.search_view, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = dmw.comicworld.app.R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) AppUtils.findChildView(dmw.comicworld.app.R.id.search_view_cancel, rootView);
      if (searchViewCancel == null) {
        break missingId;
      }

      // The toolbar ID is qualified explicitly. An unqualified R.id.toolbar here would be read
      // from com.appsflyer.R instead.
      id = dmw.comicworld.app.R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findChildView(dmw.comicworld.app.R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) AppUtils.findChildView(R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. The cast fails only after all seven lookups pass.
      return new SearchBinding((CoordinatorLayout) rootView, rvContainer, rvSearchBooks,
          searchView, searchViewCancel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
