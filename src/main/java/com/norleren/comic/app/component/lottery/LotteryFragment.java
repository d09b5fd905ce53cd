/*
 * Shows the sign-in status, a three-column grid of recommended books and a sign-in button.
 * onAttach builds the presenter; onCreateView starts its recommend fetch and account-change
 * subscriptions, which feed its recommends and status streams, and onViewCreated observes those on
 * the main thread to fill the adapter and status text. Scrolling down asks the presenter for more
 * items, and button clicks are throttled, checked for login and then open LotteryFlipFragment.
 * onCreateView relies on onAttach having set presenter, and onDestroyView clears both disposable
 * sets.
 */
package com.norleren.comic.app.component.lottery;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norleren.comic.app.core.Analytics;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.DialogUtils;
import com.norleren.comic.app.widget.SpaceItemDecoration;
import com.norleren.comic.domain.model.Book;
import com.norleren.comic.domain.model.SignInStatus;
import com.norleren.comic.presentation.ui.lottery.LotteryPresenter;
import com.norleren.comic.presentation.ui.lottery.PresenterFactory;

import dmw.comicworld.app.R;

import io.reactivex.internal.functions.Functions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import elritix.io.component.util.DensityUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotteryFragment extends Fragment {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.lottery_recommends_list) RecyclerView mRecyclerView;
    @BindView(R.id.lottery_status) TextView mStatusTextView;
    @BindView(R.id.lottery_button) View mButton;

    LotteryRecommendAdapter adapter;
    private LotteryPresenter presenter;
    private CompositeDisposable disposables;

    public static LotteryFragment newInstance() {
        return new LotteryFragment();
    }

    private void showSignInStatus(SignInStatus status) {
        // The button is enabled only while the user has not signed in, so a signed-in status
        // blocks a second attempt.
        mStatusTextView.setText(getString(status.signedIn ? R.string.sign_in_already_signed : R.string.sign_in_no_sign));
        mButton.setEnabled(!status.signedIn);
    }

    /**
     * The argument is the click emission and is not used.
     */
    private void showFlipDialog(Object view) {
        LotteryFlipFragment.newInstance()
                .show(requireFragmentManager(), LotteryFlipFragment.class.getSimpleName());
    }

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Returns the login state; when logged out it also shows a dialog, and the filter in
     * onViewCreated drops that click so no flip dialog opens.
     */
    private boolean canSignIn(Object v) {
        boolean support = presenter.account.isLoggedIn();
        if (!support) {
            DialogUtils.show(requireContext());
        }
        return support;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops subscriptions left from a previous view before new ones are added; presenter is
        // already set because onAttach runs before onCreateView.
        presenter.disposables.clear();
        // Errors reach RecommendErrorConsumer first; the empty error consumer then absorbs them so
        // the subscription ends without an unhandled-error failure.
        Disposable recommends = presenter.recommendRepository.source.fetchRecommends()
                .doOnError(new LotteryPresenter.RecommendErrorConsumer(presenter))
                .subscribe(new LotteryPresenter.RecommendConsumer(presenter), Functions.emptyConsumer());
        presenter.disposables.add(recommends);
        // Account changes are turned into sign-in status by StatusConsumer; errors go through
        // StatusErrorConsumer and are then absorbed the same way.
        Disposable account = presenter.account.changes()
                .doOnError(LotteryPresenter.StatusErrorConsumer.INSTANCE)
                .subscribe(new LotteryPresenter.StatusConsumer(presenter), Functions.emptyConsumer());
        presenter.disposables.add(account);
        Analytics.log();
        View view = inflater.inflate(R.layout.lottery_frag, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        presenter = PresenterFactory.createLotteryPresenter(AppComponent.apiService(), AppComponent.accountRepository());
        disposables = new CompositeDisposable();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new LotteryRecommendAdapter();
        // The 16 dp gap is converted to pixels for the current screen density before it is
        // applied.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(16)));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls request more items; the GridLayoutManager casts hold
                // because that manager is set above.
                if (dy > 0) {
                    LotteryFragment.this.presenter.fetchNextIfNeed(recyclerView.getLayoutManager().getItemCount(),
                            ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(),
                            ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
                }
            }
        });
        mToolbar.setTitle(getString(R.string.sign_in_hint));
        mToolbar.setNavigationOnClickListener(this::onBackClicked);

        Disposable recommends = presenter.recommends.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setRecommends)
                .subscribe();
        disposables.add(recommends);

        // throttleFirst passes the first click and drops any others within the next 300 ms; taps
        // at 0, 100 and 350 ms let through 0 and 350.
        Disposable signIn = RxView.clicks(mButton).observeOn(AndroidSchedulers.mainThread()).throttleFirst(300, TimeUnit.MILLISECONDS)
                .filter((Predicate<Object>) this::canSignIn)
                .doOnNext(this::showFlipDialog)
                .subscribe();
        disposables.add(signIn);

        Disposable status = presenter.status.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showSignInStatus)
                .subscribe();
        disposables.add(status);
    }

    /**
     * Replaces the adapter's whole list with the latest recommends emission.
     */
    public void setRecommends(List<Book> data) {
        adapter.setNewData(data);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // Releases the subscriptions made for the view.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter.disposables.clear();
        disposables.clear();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

}
