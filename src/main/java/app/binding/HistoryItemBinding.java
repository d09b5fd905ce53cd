/*
 * Wraps one inflated history row: a ConstraintLayout holding a clear icon and a word text view,
 * both exposed as fields. bind finds item_history_clear and then item_history_word. If either is
 * absent it throws NullPointerException naming the first missing one. The root is cast only after
 * both are found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView clear;

    @NonNull
    public final TextView word;

    public HistoryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView clear, @NonNull TextView word) {
        this.rootView = rootView;
        this.clear = clear;
        this.word = word;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the current id to the error path, so when both views are missing the
        // message names item_history_clear.
        missingId: {
            id = R.id.item_history_clear;
            AppCompatImageView clear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.item_history_word;
            TextView word = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (word == null) {
                break missingId;
            }

            return new HistoryItemBinding((ConstraintLayout) rootView, clear, word);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
