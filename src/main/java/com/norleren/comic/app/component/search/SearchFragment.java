/*
 * Shows the paged search results for one keyword, which is passed in through the fragment
 * arguments. onCreate builds the view model from the search repository and the keyword.
 * onCreateView builds the view once, subscribes to the view model's results, and starts the
 * initial search. Load-more requests run loadNextPage. Result resources first update the status
 * layout and then, if successful, append books to the adapter. View-model subscriptions live in
 * the view model's disposables, and UI subscriptions live in this fragment's set; onDestroyView
 * clears both.
 */
package com.norleren.comic.app.component.search;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.app.widget.StatusLayout;
import com.norleren.comic.presentation.viewmodel.search.SearchModuleFactory;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$InitialPredicate;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$InitialMapper;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$InitialOnNext;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$InitialOnError;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$NextPredicate;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$NextMapper;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$NextOnNext;
import com.norleren.comic.presentation.viewmodel.search.SearchResultViewModel$NextOnError;
import com.norleren.comic.presentation.common.Resource;
import com.norleren.comic.presentation.common.Status;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    public static final String TAG = "com.norleren.comic.app.component.search.SearchFragment";
    /**
     * Bundle key for the search keyword, written by newInstance and read in onCreate.
     */
    private static final String ARGS_KEYWORD = "args_keyword";
    @BindView(R.id.search_result_list)
    RecyclerView mSearchList;
    @BindView(R.id.search_result_status)
    StatusLayout mStatusLayout;

    SearchResultAdapter adapter;

    SearchResultViewModel presenter;

    private View rootView;

    private String keyword;

    /**
     * When true, the next successful page replaces the list instead of being appended; showResults
     * resets it to false.
     */
    boolean refreshing = false;

    private CompositeDisposable disposables;

    /**
     * The adapter's item count is captured when load-more fires and handed to the next-page
     * mapper. take(1) limits each request to a single keyword value. A maximum concurrency of
     * Integer.MAX_VALUE lets the inner requests run without limit.
     */
    private void loadNextPage() {
        SearchResultViewModel viewModel = presenter;
        int itemCount = adapter.getItemCount();
        Disposable disposable = viewModel.keywords.hide()
                .filter(SearchResultViewModel$NextPredicate.INSTANCE)
                .take(1)
                .flatMap(new SearchResultViewModel$NextMapper(viewModel, itemCount), Integer.MAX_VALUE)
                .subscribe(new SearchResultViewModel$NextOnNext(viewModel), SearchResultViewModel$NextOnError.INSTANCE);
        viewModel.disposables.add(disposable);
    }

    /**
     * Each page first sets status 3 and ends the pending load-more. If refreshing, the old rows
     * are cleared first. An empty page marks loading as finished so no more pages are requested,
     * and returns without adding books. For example, a page of 20 books is appended, while a page
     * of 0 stops further load-more calls.
     */
    private void showResults(List<Book> books) {
        mStatusLayout.setStatus(3);

        if (refreshing) {
            refreshing = !refreshing;
            adapter.getData().clear();
        }

        adapter.loadMoreComplete();
        if (books.isEmpty()) {
            adapter.loadMoreEnd();
            adapter.addData(new ArrayList<>());
            return;
        }
        adapter.addData(books);
    }

    private static boolean isSuccess(Resource resource) {
        return resource.status == Status.SUCCESS;
    }

    /**
     * The keyword travels through the arguments Bundle, so it is still there when the fragment is
     * recreated from saved state.
     */
    public static Fragment newInstance(String keyword) {
        Fragment fragment = new SearchFragment();
        Bundle args = new Bundle(1);
        args.putString(ARGS_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * SUCCESS sets status 3. ERROR sets status 2 only when no rows are shown yet, so earlier
     * results stay visible, then fails the pending load-more and toasts the message. Any other
     * status changes nothing.
     */
    private void onSearchState(Resource resource) {
        if (resource.status == Status.SUCCESS) {
            mStatusLayout.setStatus(3);
        } else if (resource.status == Status.ERROR) {
            if (adapter.getData().isEmpty()) {
                mStatusLayout.setStatus(2);
            }
            adapter.loadMoreFail();
            ToastUtils.show(getContext(), resource.message);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // rootView is cached, so inflating, binding and subscribing happen only the first time;
        // later calls return the same view.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.search_result_frag, viewGroup, false);
            ButterKnife.bind(SearchFragment.this, rootView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mSearchList.setLayoutManager(linearLayoutManager);
            adapter = new SearchResultAdapter();
            mSearchList.setAdapter(adapter);
            // The adapter is bound to the list before load-more is enabled and its listener is
            // set.
            adapter.bindToRecyclerView(mSearchList);
            adapter.setEnableLoadMore(true);
            adapter.setEmptyView(R.layout.layout_empty_common);
            adapter.setOnLoadMoreListener(() -> loadNextPage(), mSearchList);

            mSearchList.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    Book book = (Book) adapter.getData().get(position);
                    BookDetailActivity.start(getContext(), book.id);
                }
            });

            // Every resource goes through onSearchState on the main thread, but only SUCCESS
            // resources reach showResults, as their book lists.
            Disposable disposable = presenter.results.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(resource -> {
                        onSearchState(resource);
                    })
                    .filter((Predicate<Resource<List<Book>>>) resource -> isSuccess(resource))
                    .map((Function<Resource<List<Book>>, List<Book>>) Resource::data)
                    .subscribe(books -> {
                        showResults(books);
                    });

            disposables.add(disposable);

            // Drop earlier searches and run the first one for the keyword
            SearchResultViewModel viewModel = presenter;
            viewModel.disposables.clear();
            Disposable initialDisposable = viewModel.keywords.hide()
                    .filter(SearchResultViewModel$InitialPredicate.INSTANCE)
                    .flatMap(new SearchResultViewModel$InitialMapper(viewModel), Integer.MAX_VALUE)
                    .subscribe(new SearchResultViewModel$InitialOnNext(viewModel), SearchResultViewModel$InitialOnError.INSTANCE);
            viewModel.disposables.add(initialDisposable);
        }

        return rootView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // A missing key yields an empty keyword. With no arguments at all, keyword stays null.
            keyword = getArguments().getString(ARGS_KEYWORD, "");
        }

        // This set must exist before onCreateView adds the results subscription to it.
        disposables = new CompositeDisposable();

        SearchModuleFactory factory = SearchModuleFactory.INSTANCE;
        AppComponent appComponent = AppComponent.INSTANCE;

        // The view model is created here, before onCreateView, which uses it immediately.
        presenter = SearchModuleFactory.create(AppComponent.searchRepository(), keyword);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter.disposables.clear();
        disposables.clear();
        // The cached rootView is detached from its old parent so it can be returned again by a
        // later onCreateView.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
