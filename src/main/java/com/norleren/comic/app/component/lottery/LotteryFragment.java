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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import elritix.io.component.util.DensityUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows the sign-in status and a grid of recommended books. The button opens LotteryFlipFragment
 * only for logged-in users.
 */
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

    /**
     * Once the status is signed in, the button is disabled, so no further flip can be started from
     * it.
     */
    private void showSignInStatus(SignInStatus status) {
        mStatusTextView.setText(a(status.signedIn ? R.string.sign_in_already_signed : R.string.sign_in_no_sign));
        mButton.setEnabled(!status.signedIn);
    }

    /**
     * The argument is the tap event and is not used. The dialog is tagged with its simple class
     * name.
     */
    private void showFlipDialog(Object view) {
        LotteryFlipFragment.newInstance()
                .a(p(), LotteryFlipFragment.class.getSimpleName());
    }

    private void onBackClicked(View v) {
        n().onBackPressed();
    }

    /**
     * For a logged-out user this calls DialogUtils.show and returns false, so the tap does not
     * reach showFlipDialog.
     */
    private boolean canSignIn(Object v) {
        boolean support = presenter.account.isLoggedIn();
        if (!support) {
            DialogUtils.show(k());
        }
        return support;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // presenter is already set here because onAttach runs before onCreateView. Old presenter
        // subscriptions are cleared before the recommend and account ones are made again.
        presenter.disposables.c();
        Disposable recommends = presenter.recommendRepository.source.fetchRecommends()
                .b((Consumer) new LotteryPresenter.RecommendAction(presenter))
                .c((Consumer) new LotteryPresenter.RecommendConsumer(presenter));
        presenter.disposables.a(recommends);
        Disposable account = presenter.account.changes()
                .a((Consumer) LotteryPresenter.StatusAction.INSTANCE)
                .d((Consumer) new LotteryPresenter.StatusConsumer(presenter));
        presenter.disposables.a(account);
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
        mRecyclerView.setLayoutManager(new GridLayoutManager(k()));
        adapter = new LotteryRecommendAdapter();
        // 16 dp of spacing, converted to pixels for the current screen density.
        mRecyclerView.a(new SpaceItemDecoration(DensityUtils.dpToPx(16)));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls pass the item count and visible range to the presenter.
                // The casts hold because the manager set above is a GridLayoutManager.
                if (dy > 0) {
                    LotteryFragment.this.presenter.fetchNextIfNeed(recyclerView.getLayoutManager().getItemCount(),
                            ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(),
                            ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
                }
            }
        });
        mToolbar.setTitle(a(R.string.sign_in_hint));
        mToolbar.setNavigationOnClickListener(this::onBackClicked);

        Disposable recommends = presenter.recommends.b()
                .observeOn(AndroidSchedulers.mainThread())
                .b(this::setRecommends)
                .f();
        disposables.a(recommends);

        // Taps on mButton pass through a 300 ms time window and canSignIn before showFlipDialog.
        Disposable signIn = RxView.clicks(mButton).observeOn(AndroidSchedulers.mainThread()).b(300, TimeUnit.MILLISECONDS)
                .a((Predicate<Object>) this::canSignIn)
                .b(this::showFlipDialog)
                .f();
        disposables.a(signIn);

        // Each status updates the label and the button's enabled state.
        Disposable status = presenter.status.b()
                .observeOn(AndroidSchedulers.mainThread())
                .b(this::showSignInStatus)
                .f();
        disposables.a(status);
    }

    /**
     * Each emission replaces the adapter's whole list instead of adding to it.
     */
    public void setRecommends(List<Book> data) {
        adapter.setNewData(data);
    }

    @Override
    public final void f() {
        super.f();
    }

    // Releases the subscriptions made for the view.
    @Override
    public final void g() {
        super.g();
        presenter.disposables.c();
        disposables.c();
    }

    @Override
    public final void y() {
        super.y();
    }

}
