/*
 * Wraps a LinearLayoutCompat root containing a commit text and a reward list. bind searches for
 * both by ID, commit first, and throws naming whichever is absent first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;

public final class RewardDialogBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView commitButton;

    @NonNull
    public final RecyclerView rewardList;

    /**
     * Stores the root and its two children as given.
     */
    public RewardDialogBinding3(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView commitButton,
            @NonNull RecyclerView rewardList) {
        this.rootView = rootView;
        this.commitButton = commitButton;
        this.rewardList = rewardList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static RewardDialogBinding3 bind(@NonNull View rootView) {
        // Tracks the ID under search so the throw names it; if both views are absent, only the
        // commit view is reported.
        int id;
        missingId: {
            id = R.id.dialog_reward_commit;
            AppCompatTextView commitButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dialog_reward_commit);
            if (commitButton != null) {
                id = R.id.dialog_reward_rv;
                RecyclerView rewardList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.dialog_reward_rv);
                if (rewardList != null) {
                    // The root cast throws ClassCastException if the root is not a
                    // LinearLayoutCompat.
                    return new RewardDialogBinding3((LinearLayoutCompat) rootView, commitButton,
                            rewardList);
                }
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
