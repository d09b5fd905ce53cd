/*
 * Binds a rating dialog layout whose root is a ConstraintLayout, exposing the ScoreView and the
 * cancel and submit text views. bind looks up five ids in this order: book_score, rate_cancel,
 * rate_content, rate_submit, rate_title. The content and title views must be present but are not
 * stored. The first id not found aborts binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.bookdetail.ScoreView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ScoreView scoreView;

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final AppCompatTextView submit;

    public RateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreView scoreView,
            @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView submit) {
        this.rootView = rootView;
        this.scoreView = scoreView;
        this.cancel = cancel;
        this.submit = submit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View rootView) {
        int id;
        // A break keeps id at the failing lookup. For example, if rate_content and rate_title are
        // both absent, the message names rate_content.
        missingId: {
            id = R.id.book_score;
            // The score view is looked up under book_score, not under a rate_ id, so the dialog
            // layout has to use that id.
            ScoreView scoreView = (ScoreView) ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            id = R.id.rate_cancel;
            AppCompatTextView cancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.rate_content;
            AppCompatTextView rateContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rateContent == null) {
                break missingId;
            }

            id = R.id.rate_submit;
            AppCompatTextView submit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.rate_title;
            AppCompatTextView rateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rateTitle == null) {
                break missingId;
            }

            // The root is cast only after every child lookup has succeeded.
            return new RateDialogBinding((ConstraintLayout) rootView, scoreView, cancel, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
