/*
 * Wraps an end-of-book actions layout so its gift, share and vote image views can be reached as
 * typed fields. The static bind method looks up four required ids in a fixed order and throws at
 * the first one it cannot find. Otherwise it casts the root to ConstraintLayout and passes the
 * found views to the constructor, and getRoot hands back that same root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EndBookActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView endBookSendGift;

    @NonNull
    public final AppCompatImageView endBookShare;

    @NonNull
    public final AppCompatImageView endBookVote;

    /**
     * Only stores the references it is given. A caller that skips bind must supply all four views
     * itself.
     */
    public EndBookActionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView endBookSendGift, @NonNull AppCompatImageView endBookShare,
            @NonNull AppCompatImageView endBookVote) {
        this.rootView = rootView;
        this.endBookSendGift = endBookSendGift;
        this.endBookShare = endBookShare;
        this.endBookVote = endBookVote;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EndBookActionsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The gift text view is looked up but not stored. Its only effect is that a layout
            // without end_book_gift_tv fails to bind.
            id = R.id.end_book_gift_tv;
            AppCompatTextView endBookGiftTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (endBookGiftTv == null) {
                break missingId;
            }

            id = R.id.end_book_send_gift;
            AppCompatImageView endBookSendGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (endBookSendGift == null) {
                break missingId;
            }

            id = R.id.end_book_share;
            AppCompatImageView endBookShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (endBookShare == null) {
                break missingId;
            }

            id = R.id.end_book_vote;
            AppCompatImageView endBookVote = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (endBookVote == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout. Each child cast above fails the same way for a view of the wrong
            // class.
            return new EndBookActionsBinding((ConstraintLayout) rootView, endBookSendGift,
                    endBookShare, endBookVote);
        }
        // Lookup order decides which id is reported. If both end_book_share and end_book_vote are
        // absent, the share id is named because its check runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
