package com.dorteno.app.ui.home.discount;

import androidx.recyclerview.widget.m1_2;

import com.dorteno.app.ui.gift.giftwall.Function1Callback;
import com.dorteno.app.ui.home.HomeDispatchFunction;
import com.dorteno.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import io.reactivex.disposables.b_2;
import io.reactivex.internal.operators.single.d_2;
import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.h_2;

/**
 * Pages the discount list: each fetchMoreData call requests viewModel.page for the view model's
 * discountType.
 */
public final class DiscountLoadMoreListener extends LoadMoreRecyclerViewScrollListener {

    public final DiscountFragment discountFragment;

    public DiscountLoadMoreListener(DiscountFragment fragment, m1_2 layoutManager) {
        super(layoutManager);
        discountFragment = fragment;
    }

    @Override
    public final void fetchMoreData() {
        // The loading flag is set before the request is built; nothing in this method clears it
        // again.
        setIsLoadMore(true);
        DiscountFragment fragment = discountFragment;
        fragment.getController().showLoadMore();
        DiscountViewModel viewModel = (DiscountViewModel) fragment.viewModelLazy.getValue();
        // The page is read as it stands; this method does not advance it.
        int page = viewModel.getPage();
        // Request the next page and hand the result to the view model.
        e_2 request = viewModel.repository.requestDiscountList(viewModel.discountType, page);
        DiscountViewModel$requestMoreDiscountList$subscribe$1 mapResult = DiscountViewModel$requestMoreDiscountList$subscribe$1.INSTANCE;
        Function1Callback mapCallback = new Function1Callback(21, mapResult);
        e_2 mapped = new e_2(request, mapCallback, 2);
        HomeDispatchFunction errorFunction = new HomeDispatchFunction(7);
        h_2 recovered = new h_2(mapped, errorFunction, null);
        DiscountViewModel$requestMoreDiscountList$subscribe$3 onResult = new DiscountViewModel$requestMoreDiscountList$subscribe$3(viewModel);
        Function1Callback resultCallback = new Function1Callback(22, onResult);
        b_2 disposable = new d_2(recovered, resultCallback, 1).e();
        // The subscription is handed to the view model's disposables, and no reference to it is
        // kept here.
        viewModel.disposables.b(disposable);
    }
}
