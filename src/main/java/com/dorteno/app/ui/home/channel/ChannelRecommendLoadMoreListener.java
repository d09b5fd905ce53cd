package com.dorteno.app.ui.home.channel;

import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.ui.gift.giftwall.Function1Callback;
import com.dorteno.app.ui.home.HomeDispatchFunction;
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.internal.operators.single.d_2;
import io.reactivex.internal.operators.single.e_2;

import recommend.RecommendRequest;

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
    ChannelRecommendViewModel viewModel = (ChannelRecommendViewModel) fragment.viewModel.getValue();
    // The number of more-books already held by the controller is passed to the request. With 20
    // loaded, 20 is sent.
    int moreBooksSize = fragment.getController().getMoreBooksSize();
    e_2 recommendRequest = RecommendRequest.requestRecommends(viewModel.repository, moreBooksSize,
        viewModel.channelId, 2);
    // Map the recommendations, fall back on error, then pass them to the view model
    e_2 mapped = new e_2(recommendRequest,
        new Function1Callback(15, ChannelRecommendViewModel$requestMoreRecommends$recommendRequest$1.INSTANCE), 2);
    // On error the Single emits the fallback value instead, so onResult runs after a failed
    // request as well.
    SingleOnErrorReturn withFallback = new SingleOnErrorReturn(mapped, new HomeDispatchFunction(5), null);
    Function1Callback onResult = new Function1Callback(16,
        new ChannelRecommendViewModel$requestMoreRecommends$recommendRequest$3(viewModel));
    Disposable disposable = new d_2(withFallback, onResult, 1).e();
    // The subscription is held by the view model's disposables, not by this listener.
    viewModel.disposables.b(disposable);
  }
}
