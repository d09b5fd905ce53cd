/*
 * Binds a banner whose FrameLayout root holds the get_it and tv_rewards texts, exposing them both
 * as fields and through two getters. bind looks up get_it first, then tv_rewards, and throws
 * NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardBannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView getIt;
    public final AppCompatTextView tvRewards;

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The reward text and button under the names the VIP rewards dialog reads. */
    public AppCompatTextView getRewardsText() {
        return tvRewards;
    }

    /**
     * Returns the same view as the getIt field, so changes made through either reach one widget.
     */
    public AppCompatTextView getGetItButton() {
        return getIt;
    }

    /**
     * Arguments go button first, then rewards text; both are AppCompatTextView, so a swap would
     * compile unnoticed.
     */
    public RewardBannerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView getIt,
            @NonNull AppCompatTextView tvRewards) {
        this.rootView = rootView;
        this.getIt = getIt;
        this.tvRewards = tvRewards;
    }

    public static @NonNull RewardBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.get_it;
            AppCompatTextView getIt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.get_it);
            if (getIt != null) {
                id = R.id.tv_rewards;
                AppCompatTextView tvRewards = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_rewards);
                if (tvRewards != null) {
                    // The root must be a FrameLayout, or the cast throws ClassCastException.
                    return new RewardBannerBinding((FrameLayout) rootView, getIt, tvRewards);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
