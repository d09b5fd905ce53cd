/*
 * Shows the user's payment orders as a paged, pull-to-refresh list. onCreate gets a presenter and
 * asks for the first page with the cursor "0". The view subscribes to the presenter's logSubject
 * and feeds each result to showLogResult, which replaces the list during a refresh, appends
 * otherwise, and drives the status layout and the adapter's load-more footer. A pull calls reload,
 * which empties the list and starts again from "0". Reaching the end calls loadMore, which sends
 * the last order's id as the next cursor.
 */
package com.norleren.comic.app.component.accountcenter.record.payment;

import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.app.widget.StatusLayout;
import com.norleren.comic.presentation.presenter.payment.DataRepository;
import com.norleren.comic.presentation.presenter.payment.PaymentLogPresenter;
import com.norleren.comic.presentation.common.Resource;
import com.norleren.comic.domain.model.PaymentOrder;

import dmw.comicworld.app.R;

import elritix.io.component.util.DensityUtils;

import java.util.List;

public class PaymentLogFragment extends Fragment {

    @BindView(R.id.payment_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.payment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.payment_status)
    StatusLayout mStatusLayout;

    /**
     * Subscriptions made while wiring the view; cleared in onDestroy() together with the presenter's.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cached inflated view. onCreateView returns it again instead of inflating, so bindings and
     * subscriptions are set up once per fragment instance.
     */
    private View rootView;
    private PaymentOrderAdapter adapter;
    private PaymentLogPresenter presenter;

    public static PaymentLogFragment newInstance() {
        return new PaymentLogFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataRepository repository = DataRepository.INSTANCE;
        AppComponent component = AppComponent.INSTANCE;
        presenter = DataRepository.providePaymentLogPresenter(AppComponent.provideRepository());
        // Requests the first page before any view exists. Its result arrives only through
        // presenter.logSubject, which onCreateView subscribes to.
        presenter.load("0");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            View v = inflater.inflate(R.layout.payment_frag, container, false);
            ButterKnife.bind(this, v);
            rootView = v;

            RecyclerView list = mRecyclerView;
            SwipeRefreshLayout refresh = mRefreshLayout;
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            list.setHasFixedSize(true);
            list.setLayoutManager(manager);
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // 8 dp in pixels. At density 2, m is 16 px, so each item gets 32 px left and
                    // right and 16 px top and bottom, leaving 32 px between neighbours.
                    int m = DensityUtils.dpToPx(8);
                    outRect.set(2 * m, m, 2 * m, m);
                }
            });

            adapter = new PaymentOrderAdapter();
            mStatusLayout.setEmptyView(inflater.inflate(R.layout.layout_empty_record, mStatusLayout, false));
            list.setAdapter(adapter);
            // hide() exposes the subject only as an Observable. Results switch to the main thread
            // before touching views, and the subscription is added to disposables so onDestroy
            // ends it.
            disposables.add(presenter.logSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showLogResult)
            );
            // Each pull gesture, handled on the main thread, restarts the list through reload.
            RxSwipeRefreshLayout.refreshes(refresh)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> reload());
            // Attaches the adapter to the list, which the load-more calls below use to find the
            // list and check whether it is full.
            adapter.bindToRecyclerView(list);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this::loadMore, list);
        }

        return rootView;
    }

    private void showLogResult(Resource<List<PaymentOrder>> r) {
        switch (r.status) {
            case SUCCESS:
                List<PaymentOrder> orders = r.getData();
                adapter.loadMoreComplete();
                // A null page means there are no further pages, so the footer switches to its end
                // state.
                if (orders == null) {
                    adapter.loadMoreEnd();
                    mRefreshLayout.setRefreshing(false);
                    return;
                }

                // An empty page on an empty list sets status 1. An empty page after earlier data
                // keeps the list at status 3 and ends load-more.
                if (orders.isEmpty()) {
                    if (adapter.getItemCount() == 0) {
                        mStatusLayout.setStatus(1);
                    } else {
                        mStatusLayout.setStatus(3);
                        adapter.loadMoreEnd();
                    }
                } else {
                    mStatusLayout.setStatus(3);
                    // While the spinner shows, this page answers a pull and replaces the list.
                    // Otherwise, as on the first load or a load-more, it is appended.
                    if (mRefreshLayout.isRefreshing()) {
                        adapter.setNewData(orders);
                    } else {
                        adapter.addData(orders);
                    }
                }
                // Cleared only after the isRefreshing check above has chosen between replacing and
                // appending.
                mRefreshLayout.setRefreshing(false);
                break;
            case ERROR:
                String error = r.message;
                ToastUtils.show(getContext(), error);
                // Puts the load-more footer into its failed state.
                adapter.loadMoreFail();
                mRefreshLayout.setRefreshing(false);
                // The list comes back from the refresh's loading state, so a pull can retry.
                mStatusLayout.setStatus(3);
                break;
            default:
                break;
        }
    }

    private void reload() {
        adapter.getData().clear();
        adapter.getData().clear();
        // The data list is emptied in place, so the adapter has to be told to redraw.
        adapter.notifyDataSetChanged();
        // Status 0 holds while the new first page loads, and showLogResult moves it on.
        mStatusLayout.setStatus(0);
        adapter.setEnableLoadMore(true);
        // Clears the presenter's current subscriptions before restarting from cursor "0", the same
        // cursor onCreate uses.
        presenter.disposables.clear();
        presenter.load("0");
    }

    // Requests the page that follows the last loaded order.
    private void loadMore() {
        List<PaymentOrder> data = adapter.getData();
        // With orders whose ids are 12, 9 and 5 loaded, this sends "5".
        String lastId = data.get(data.size() - 1).id;
        presenter.load(lastId);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached rootView from its old container so the next onCreateView can return
        // it; a view that still has a parent cannot be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions here rather than in onDestroyView, because the cached view and
        // its subscriptions outlive view recreation.
        disposables.clear();
        presenter.disposables.clear();
    }
}
