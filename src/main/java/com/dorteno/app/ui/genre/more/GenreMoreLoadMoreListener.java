package com.dorteno.app.ui.genre.more;

import androidx.recyclerview.widget.m1_2;

import com.facebook.appevents.k_2;
import com.dorteno.app.ui.genre.Function1Adapter;
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import com.elritix.data.search.SearchDataRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.internal.operators.single.d_2;
import io.reactivex.internal.operators.single.e_2;

import kotlin.Pair;

import search.SearchBookRequest;

public final class GenreMoreLoadMoreListener extends LoadMoreRecyclerViewScrollListener {

  public final GenreMoreFragment fragment;

  public GenreMoreLoadMoreListener(GenreMoreFragment fragment, m1_2 layoutManager) {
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
    GenreViewModel viewModel = fragment.getViewModel();
    SearchDataRepository repository = viewModel.searchRepository;
    int offset = viewModel.offset;
    Pair firstFilter = viewModel.firstFilter;
    // An unset filter sends a null id. A set one sends the Integer stored as the first element of
    // its Pair.
    Integer firstFilterId = firstFilter != null ? (Integer) firstFilter.getFirst() : null;
    Pair secondFilter = viewModel.secondFilter;
    Integer secondFilterId = secondFilter != null ? (Integer) secondFilter.getFirst() : null;
    e_2 searchBook = SearchBookRequest.searchBooks(repository, offset, viewModel.genreId, null,
        firstFilterId, secondFilterId);
    // Map the search result, fall back on error, then pass it to the view model
    e_2 mapped = new e_2(searchBook,
        new Function1Adapter(11, GenreMoreViewModel$requestMoreResult$searchBook$1.INSTANCE), 2);
    // On error the Single emits the fallback value instead, so onResult runs for failures too.
    SingleOnErrorReturn withFallback = new SingleOnErrorReturn(mapped, new k_2(28), null);
    Function1Adapter onResult = new Function1Adapter(12,
        new GenreMoreViewModel$requestMoreResult$searchBook$3(viewModel));
    Disposable disposable = new d_2(withFallback, onResult, 1).e();
    // The subscription is held by the view model's disposables, not by this listener.
    viewModel.disposables.b(disposable);
  }
}
