/*
 * Loads the next page of discounts when the inherited scroll listener calls fetchMoreData. It
 * raises the load-more flag and calls the fragment controller's showLoadMore. It then requests the
 * view model's current page for its discount type from the repository. Before subscribing, it
 * passes the request through MoreDiscountListResultMapper, a stage built from HomeDispatchFunction
 * and MoreDiscountListResultPublisher.
 */
package com.dorteno.app.ui.home.discount;

import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.ui.gift.giftwall.Function1Callback;
import com.dorteno.app.ui.home.HomeDispatchFunction;
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.d_2;
import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.h_2;

public final class DiscountLoadMoreListener extends LoadMoreRecyclerViewScrollListener {

    public final DiscountFragment discountFragment;

    /**
     * The layout manager goes to the base listener; the fragment is kept so each fetch can reach
     * its controller and view model.
     */
    public DiscountLoadMoreListener(DiscountFragment fragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        discountFragment = fragment;
    }

    @Override
    public final void fetchMoreData() {
        // The flag is raised before the request is built, and nothing in this method clears it.
        setIsLoadMore(true);
        DiscountFragment fragment = discountFragment;
        fragment.getController().showLoadMore();
        DiscountViewModel viewModel = fragment.getMViewModel();
        // The page is only read here, not advanced, so the request uses whatever page the view
        // model currently holds.
        int page = viewModel.getPage();
        // Request the next page and hand the result to the view model.
        io.reactivex.Single<?> request = viewModel.repository.getDiscountList(viewModel.discountType, page);
        MoreDiscountListResultMapper mapResult = MoreDiscountListResultMapper.INSTANCE;
        Function1Callback mapCallback = new Function1Callback(21, mapResult);
        e_2 mapped = new e_2(request, mapCallback, 2);
        HomeDispatchFunction errorFunction = new HomeDispatchFunction(7);
        h_2 recovered = new h_2(mapped, errorFunction, null);
        MoreDiscountListResultPublisher onResult = new MoreDiscountListResultPublisher(viewModel);
        Function1Callback resultCallback = new Function1Callback(22, onResult);
        Disposable disposable = new d_2(recovered, resultCallback, 1).e();
        // The subscription is added to the view model's disposables, which ties the pending
        // request to that collection.
        viewModel.disposables.add(disposable);
    }
}
