/*
 * Inflates or binds the reward dialog layout, keeping its coin text and OK text under a
 * ConstraintLayout root. inflate always builds the view first and then hands it to bind, which
 * checks reward_coin, then reward_ok, and throws NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

    @NonNull
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with a parent but attachToRoot false gives the root the parent's layout
        // parameters without attaching it, so bind receives the new layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.reward_dialog, parent, false);
        if (attachToParent) {
            // Attaching by hand needs a non-null parent whenever attachToParent is true; a null
            // parent then throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull RewardDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.reward_coin;
            AppCompatTextView rewardCoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reward_coin);
            if (rewardCoin != null) {
                id = R.id.reward_ok;
                AppCompatTextView rewardOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reward_ok);
                if (rewardOk != null) {
                    // Both children were found by now; the cast fails only if the layout root is
                    // not a ConstraintLayout.
                    return new RewardDialogBinding((ConstraintLayout) rootView, rewardCoin,
                            rewardOk);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
