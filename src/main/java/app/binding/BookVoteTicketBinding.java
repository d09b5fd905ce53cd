/*
 * Checks that a ConstraintLayout-rooted layout contains three child views, then wraps only the
 * root. bind looks the children up one after another and stops at the first that is missing; the
 * binding keeps no child field, so those views are reachable only from getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


import dmw.comicworld.app.R;

public final class BookVoteTicketBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public BookVoteTicketBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookVoteTicketBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. If, say, book_vote_title is absent, control leaves the
        // block with id holding R.id.book_vote_title, and the exception message names that view.
        missingId:
        {
            id = R.id.book_detail_vote_ticket;
            AppCompatTextView bookDetailVoteTicket = ViewBindings.findChildViewById(rootView, R.id.book_detail_vote_ticket);
            if (bookDetailVoteTicket != null) {
                id = R.id.book_vote_title;
                TextView bookVoteTitle = ViewBindings.findChildViewById(rootView, R.id.book_vote_title);
                if (bookVoteTitle != null) {
                    id = R.id.ticket_num;
                    AppCompatTextView ticketNum = ViewBindings.findChildViewById(rootView, R.id.ticket_num);
                    if (ticketNum != null) {
                        // The cast assumes the root is a ConstraintLayout; any other root type
                        // throws ClassCastException here rather than the NullPointerException
                        // below.
                        return new BookVoteTicketBinding((ConstraintLayout) rootView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
