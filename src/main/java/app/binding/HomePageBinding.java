/*
 * Binds an inflated home page layout with a ConstraintLayout root to its list, swipe-refresh
 * container, rewards frame with close image, and status layout. bind resolves five ids in a fixed
 * order and keeps every view it finds in a field. The first id not found aborts binding with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.NestEpoxyRecyclerView;
import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NestEpoxyRecyclerView list;

    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout rewards;

    @NonNull
    public final ImageView rewardsClose;

    @NonNull
    public final StatusLayout state;

    public HomePageBinding(@NonNull ConstraintLayout rootView, @NonNull NestEpoxyRecyclerView list,
            @NonNull ScrollChildSwipeRefreshLayout refreshLayout, @NonNull FrameLayout rewards,
            @NonNull ImageView rewardsClose, @NonNull StatusLayout state) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.rewards = rewards;
        this.rewardsClose = rewardsClose;
        this.state = state;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePageBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and leaves id set to the lookup that
        // failed; the code after the block turns that id into the message.
        missingId: {
            id = R.id.home_page_list;
            // A view found under this id but of another class throws ClassCastException at the
            // cast rather than the missing-view error.
            NestEpoxyRecyclerView list = (NestEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.home_page_refresh;
            // The lookup searches the whole tree below the root, so it does not matter for binding
            // whether the list sits inside the refresh layout or beside it.
            ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.home_page_rewards;
            FrameLayout rewards = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rewards == null) {
                break missingId;
            }

            id = R.id.home_page_rewards_close;
            ImageView rewardsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardsClose == null) {
                break missingId;
            }

            id = R.id.home_page_state;
            StatusLayout state = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            // The root cast waits until all five children have been found.
            return new HomePageBinding((ConstraintLayout) rootView, list, refreshLayout, rewards,
                    rewardsClose, state);
        }
        // Resolves the failed id to its package:id/name form for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
