package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import app.util2.AppUtils;

import viewbinding.ViewBinding;

public final class RewardDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView rewardCoin;
    public final AppCompatTextView rewardOk;

    @Override
    public final View getRoot() {
        return rootView;
    }

    public RewardDialogBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatTextView rewardCoin,
                                @NonNull AppCompatTextView rewardOk) {
        this.rootView = rootView;
        this.rewardCoin = rewardCoin;
        this.rewardOk = rewardOk;
    }

    /**
     * Both children are required, reward_coin first. The first one missing is reported.
     */
    public static @NonNull RewardDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.reward_coin;
            AppCompatTextView rewardCoin = (AppCompatTextView) AppUtils.findChildView(R.id.reward_coin, rootView);
            if (rewardCoin != null) {
                id = R.id.reward_ok;
                AppCompatTextView rewardOk = (AppCompatTextView) AppUtils.findChildView(R.id.reward_ok, rootView);
                if (rewardOk != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    return new RewardDialogBinding((ConstraintLayout) rootView, rewardCoin,
                            rewardOk);
                }
            }
            break missingId;
        }
        // id names the lookup that failed, since it is set before each search.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
