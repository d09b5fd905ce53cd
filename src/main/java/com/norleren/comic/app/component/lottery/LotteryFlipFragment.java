/*
 * Runs a non-cancelable dialog in which the user taps one of six coins. The tap sends the coin's
 * position to the presenter's flip source, and results and error messages come back through the
 * presenter's results and errors streams, which onViewCreated observes on the main thread. A
 * result fills every coin's text and the description, then the flip layout flips its children
 * starting from the tapped view kept in pendingView; when flipping ends the info panel fades in.
 * The presenter is built in onAttach, so the later callbacks depend on it, and both disposable
 * sets are cleared when the view is created and destroyed.
 */
package com.norleren.comic.app.component.lottery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.norleren.comic.app.component.lottery.widget.LotteryFlipLayout;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.domain.model.LotteryResult;
import com.norleren.comic.presentation.ui.lottery.FlipPresenter;
import com.norleren.comic.presentation.ui.lottery.PresenterFactory;

import dmw.comicworld.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class LotteryFlipFragment extends DialogFragment {

    @BindView(R.id.lottery_flip_parent) LotteryFlipLayout mFlipParentView;
    @BindView(R.id.lottery_flip_dialog_close) View mCloseView;
    @BindView(R.id.lottery_flip_submit) View mSubmit;
    @BindView(R.id.lottery_flip_info) View mInfoView;
    @BindView(R.id.lottery_flip_desc) TextView mDescView;
    @BindView(R.id.lottery_flip_tips) TextView mTipsView;
    @BindView(R.id.lottery_flip_banner) ImageView mBannerView;
    @BindViews({
            R.id.lottery_coin_1, R.id.lottery_coin_2, R.id.lottery_coin_3,
            R.id.lottery_coin_4, R.id.lottery_coin_5, R.id.lottery_coin_6,
    }) TextView[] mCoinViews;

    FlipPresenter presenter;
    CompositeDisposable disposables;

    /**
     * Carries the tapped coin from onCoinSelected to showResult; get only returns it when both run
     * on the same thread, and showResult is observed on the main thread, otherwise it yields null.
     */
    private ThreadLocal<View> pendingView = new ThreadLocal<>();

    public static LotteryFlipFragment newInstance() {
        return new LotteryFlipFragment();
    }

    /**
     * The info panel starts GONE from onCreateView; onAnimationStart makes it visible at alpha 0
     * so the 300 ms fade runs from fully transparent to opaque.
     */
    private void showInfo() {
        mBannerView.setImageResource(R.drawable.img_lottery_congratulation);
        mInfoView.setAlpha(0);
        mInfoView.animate()
                .setDuration(300)
                .alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mInfoView.setVisibility(View.VISIBLE);
                        mInfoView.setAlpha(0);
                    }
                });
    }

    /**
     * Index i runs over the six bound coin views, so result.coins needs at least six entries or
     * the loop throws ArrayIndexOutOfBoundsException; coins[0] goes to coin_1 and so on.
     */
    private void showResult(LotteryResult result) {
        for (int i = 0; i < mCoinViews.length; i++) {
            TextView coin_view = mCoinViews[i];
            coin_view.setText(String.valueOf(result.coins[i]));
            mDescView.setText(String.format(Locale.CHINA, getString(R.string.sign_in_congratulation), result.amount, getString(R.string.premium_unit)));
        }
        // Starts the flip from the remembered tapped view; its end triggers showInfo through the
        // listener set in onViewCreated.
        mFlipParentView.flipChildrenFrom(pendingView.get());
    }

    /**
     * The parent is disabled before the request so that a second tap cannot start another flip.
     * Nothing in this class enables it again. position is the one sent to flip.
     */
    private void onCoinSelected(final View parent, final View view, int position) {
        parent.setEnabled(false);
        pendingView.set(view);
        // doOnError hands the error to ShowErrorConsumer first, then the second subscribe consumer
        // receives it, so the subscription has an error handler and RxJava does not raise an
        // unhandled-error failure.
        Disposable flip = presenter.repository.source.flip(position)
                .doOnError(new FlipPresenter.ShowErrorConsumer(presenter))
                .subscribe(new FlipPresenter.ResultConsumer(presenter), FlipPresenter.IgnoreErrorConsumer.INSTANCE);
        // Kept in the presenter's set so that clearing it in onViewCreated or onDestroyView
        // cancels a flip that is still pending.
        presenter.disposables.add(flip);
    }

    private void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dlg = new Dialog(requireContext(), R.style.TranslucentDialog);
        // With cancel and outside-touch both off, back and taps outside leave the dialog open;
        // only the close and submit views dismiss it.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.lottery_flip_frag, container, false);
        ButterKnife.bind(this, view);
        mInfoView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter is built on every attach, and the fields set here are used by
        // onViewCreated, the coin taps and onDestroyView.
        presenter = PresenterFactory.createFlipPresenter(AppComponent.apiService(), AppComponent.accountRepository());
        disposables = new CompositeDisposable();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing before the new subscriptions drops any left from a previous view of this
        // fragment.
        presenter.disposables.clear();
        disposables.clear();

        mFlipParentView.setItemClickListener(this::onCoinSelected);

        mFlipParentView.setOnEndFlipListener(this::showInfo);

        mCloseView.setOnClickListener(this::onCloseClicked);

        mSubmit.setOnClickListener(this::onSubmitClicked);

        // Emissions may come from any thread; observeOn moves them to the main thread before
        // showResult touches views.
        Disposable result = presenter.results.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showResult)
                .subscribe();
        disposables.add(result);

        Disposable error = presenter.errors.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showToast)
                .subscribe();
        disposables.add(error);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onSubmitClicked(View v) {
        dismiss();
    }

    // Releases the subscriptions made for the view.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter.disposables.clear();
        disposables.clear();
        // Drops the tapped view for this thread so it does not outlive the destroyed view
        // hierarchy.
        pendingView.remove();
    }
}
