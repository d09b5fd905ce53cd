/*
 * Shows the user's subscription records as a paged list with pull-to-refresh. onCreate builds the
 * view model and requests the page at offset "0". onViewCreated sets up the adapter and subscribes
 * to the view model's records stream and to refresh gestures, both observed on the main thread.
 * Each emitted Resource goes through onResult, which updates the adapter, the refresh spinner and
 * the status layout, and each load-more request passes the current record count as the next
 * offset. Both this fragment's subscriptions and the view model's disposables are cleared in
 * onDestroyView.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.component.accountcenter.record.RecordActivity;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.app.widget.StatusLayout;
import com.norleren.comic.domain.model.SubscribeRecord;
import com.norleren.comic.presentation.common.Resource;
import com.norleren.comic.presentation.viewmodel.record.RecordViewModelFactory;
import com.norleren.comic.presentation.viewmodel.record.SubscribeRecordViewModel;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;

import dmw.comicworld.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import elritix.io.component.util.DensityUtils;

import java.util.List;

public class SubscribeRecordFragment extends Fragment {

  public static final String TAG = SubscribeRecordFragment.class.getName();
  @BindView(R.id.subscribe_record_refresh)
  SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.subscribe_record_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.subscribe_record_status)
  StatusLayout mStatusLayout;
  SubscribeRecordAdapter adapter;
  private SubscribeRecordViewModel presenter;
  /**
   * Holds the subscriptions made in onViewCreated. It is cleared rather than disposed in
   * onDestroyView, so the same set can take new subscriptions if the view is created again.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  public static Fragment newInstance() {
    return new SubscribeRecordFragment();
  }

  /**
   * ERROR shows a toast, marks the load-more as failed, ends the refresh spinner and shows the list
   * again (status 3), where a pull can retry.
   */
  private void onResult(Resource<List<SubscribeRecord>> listResource) {
    switch (listResource.status) {
      case ERROR:
        String errorMessage = listResource.message;
        ToastUtils.show(getContext(), errorMessage);
        adapter.loadMoreFail();
        mRefreshLayout.setRefreshing(false);
        mStatusLayout.setStatus(3);
        break;
      case SUCCESS:
        List<SubscribeRecord> record = listResource.getData();
        adapter.loadMoreComplete();
        // A null list ends paging and the refresh spinner but leaves the status layout unchanged.
        if (record == null) {
          adapter.loadMoreEnd();
          mRefreshLayout.setRefreshing(false);
          return;
        }
        // An empty page with no rows loaded yet shows status 1. An empty page after earlier rows
        // means paging has reached the end, so load-more is switched off.
        if (record.isEmpty()) {
          if (adapter.getItemCount() == 0) {
            mStatusLayout.setStatus(1);
          } else {
            mStatusLayout.setStatus(3);
            adapter.loadMoreEnd();
          }
        } else {
          mStatusLayout.setStatus(3);
          // While the layout is refreshing, the page replaces the list; otherwise it is appended
          // after the loaded records.
          if (mRefreshLayout.isRefreshing()) {
            adapter.setNewData(record);
          } else {
            adapter.addData(record);
          }
        }
        mRefreshLayout.setRefreshing(false);
        break;
      default:
        break;
    }
  }

  /**
   * Empties the list, shows status 0 and re-enables paging. It then calls
   * presenter.disposables.clear() before requesting the first page again from offset "0".
   */
  private void onRefresh(Object o) {
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
    mStatusLayout.setStatus(0);
    adapter.setEnableLoadMore(true);
    presenter.disposables.clear();
    presenter.loadRecords("0");
  }

  private void onLoadMore() {
    // The offset is the number of records already held: with 20 rows loaded, the next request asks
    // for "20". This relies on pages being appended in order and on onRefresh emptying the list
    // before it asks for "0".
    presenter.loadRecords(String.valueOf(adapter.getData().size()));
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.subscribe_recor_frag, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new SubscribeRecordAdapter();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Every row gets 12dp above and 16dp on both sides. Only the last adapter position also gets
    // 16dp below, so the list ends with a bottom margin.
    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = DensityUtils.dpToPx(12);
        outRect.left = DensityUtils.dpToPx(16);
        outRect.right = DensityUtils.dpToPx(16);
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
          outRect.bottom = DensityUtils.dpToPx(16);
        }
      }
    });
    mStatusLayout.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_record, mStatusLayout, false));
    mRecyclerView.setAdapter(adapter);
    adapter.bindToRecyclerView(mRecyclerView);
    adapter.disableLoadMoreIfNotFullPage();
    adapter.setEnableLoadMore(true);
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View itemView, int position) {
        // The click position counts header rows, so the header count is subtracted to index the
        // data list. Only records whose type is 0 open RecordActivity, which is given the record's
        // id as a string.
        SubscribeRecord record = adapter.getData().get(position - adapter.getHeaderLayoutCount());
        if (record.type == 0) {
          RecordActivity.start(getContext(), String.valueOf(record.id));
        }
      }
    });
    adapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);

    // subscribe
    Disposable resourcesSubscription = presenter.records.hide().observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onResult);
    Disposable refreshSubscription = RxSwipeRefreshLayout.refreshes(mRefreshLayout).observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onRefresh);
    // Both subscriptions go into disposables so that onDestroyView() can clear them together.
    disposables.add(resourcesSubscription);
    disposables.add(refreshSubscription);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model is built in onCreate, so it lives as long as this fragment instance and
    // outlasts any recreation of its view. The first page at offset "0" is requested here, before
    // onViewCreated subscribes to records.
    presenter = RecordViewModelFactory.INSTANCE.createSubscribeRecordViewModel(
        AppComponent.INSTANCE.provideRecordRepository());
    presenter.loadRecords("0");
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    disposables.clear();
    // The view model's own disposables are cleared as well; onRefresh makes the same call before
    // it starts over.
    presenter.disposables.clear();
  }
}
