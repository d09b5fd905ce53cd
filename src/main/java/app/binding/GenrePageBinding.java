/*
 * Builds and binds the genre page: inflate creates the tree from R.layout.genre_page and hands it
 * to bind, which looks up six required children and throws on the first one missing. The three
 * getters return the same objects as the list, refreshLayout and searchButton fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class GenrePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout stateLayout;

  @NonNull
  public final EpoxyRecyclerView topList;

  @NonNull
  public final AppCompatImageView searchButton;

  public GenrePageBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull StatusLayout stateLayout,
      @NonNull EpoxyRecyclerView topList, @NonNull AppCompatImageView searchButton) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.topList = topList;
    this.searchButton = searchButton;
  }

  /** The names the genre screen uses. */
  @NonNull
  public EpoxyRecyclerView getGenrePageList() {
    return list;
  }

  @NonNull
  public SwipeRefreshLayout getGenrePageRefresh() {
    return refreshLayout;
  }

  @NonNull
  public AppCompatImageView getImgMainSearch() {
    return searchButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenrePageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply LayoutParams for the root, which
    // a null parent would leave unset.
    View root = inflater.inflate(R.layout.genre_page, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; with false, parent may
    // be null and the root comes back unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout lacking a required id fails during inflate itself.
    return bind(root);
  }

  @NonNull
  public static GenrePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genre_page_list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, R.id.genre_page_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.genre_page_refresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.genre_page_refresh);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.genre_page_state;
      StatusLayout stateLayout = ViewBindings.findChildViewById(rootView, R.id.genre_page_state);
      if (stateLayout == null) {
        break missingId;
      }

      // The title is required, so a missing genre_title aborts bind even though the binding keeps
      // no field for it.
      id = R.id.genre_title;
      TextView genreTitle = ViewBindings.findChildViewById(rootView, R.id.genre_title);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.genre_top_list;
      EpoxyRecyclerView topList = ViewBindings.findChildViewById(rootView, R.id.genre_top_list);
      if (topList == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, R.id.img_main_search);
      if (searchButton == null) {
        break missingId;
      }

      // Cast only after all six lookups pass; a root that isn't a ConstraintLayout throws
      // ClassCastException here.
      return new GenrePageBinding((ConstraintLayout) rootView, list, refreshLayout, stateLayout,
          topList, searchButton);
    }
    // Example: with genre_page_state absent, id was last set to R.id.genre_page_state and the
    // message ends in id/genre_page_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
