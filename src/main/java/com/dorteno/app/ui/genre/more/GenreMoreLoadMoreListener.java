package com.dorteno.app.ui.genre.more;

import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

public final class GenreMoreLoadMoreListener extends LoadMoreRecyclerViewScrollListener {

  public final GenreMoreFragment fragment;

  public GenreMoreLoadMoreListener(GenreMoreFragment fragment, RecyclerView.LayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }

  /**
   * Loading is flagged and the footer is shown before the request is built.
   */
  @Override
  public void fetchMoreData() {
    setIsLoadMore(true);
    fragment.getController().showLoadMore();
    // The next page with the list's genre and filters; its result (or the error in its place)
    // reaches the view model's listSubject, and the subscription is held by the view model's
    // disposables, not by this listener.
    fragment.getMViewModel().requestMoreResult();
  }
}
