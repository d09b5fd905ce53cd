package com.dorteno.app.ui.home.channel;

import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;



public final class ChannelRecommendLoadMoreListener extends LoadMoreRecyclerViewScrollListener {

  public final ChannelRecommendFragment fragment;

  public ChannelRecommendLoadMoreListener(ChannelRecommendFragment fragment,
      RecyclerView.LayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void fetchMoreData() {
    // The flag is set on the fragment's load-more listener, not directly on this instance.
    fragment.getLoadMoreListener().setIsLoadMore(true);
    fragment.getController().showLoadMore();
    ChannelRecommendViewModel viewModel = fragment.getViewModel();
    // The number of more-books already held by the controller is passed to the request. With 20
    // loaded, 20 is sent. The answer, or the fallback after a failed request, goes to the view
    // model's moreRecommendSubject.
    int moreBooksSize = fragment.getController().getMoreBooksSize();
    viewModel.requestMoreRecommends(moreBooksSize);
  }
}
