/*
 * Binds a LinearLayoutCompat-rooted layout that holds a close image and two text views, found
 * under close, rating and suggesting. bind checks them in that order, stops at the first that is
 * missing and reports it through a NullPointerException. Otherwise the constructor stores all
 * three with the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;


import dmw.comicworld.app.R;

public final class SuggestionBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView suggestingText;

    public SuggestionBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView closeButton, @NonNull TextView ratingText, @NonNull TextView suggestingText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.ratingText = ratingText;
        this.suggestingText = suggestingText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionBinding bind(@NonNull View rootView) {
        int id;
        // If close exists but rating does not, id is R.id.rating when the block is left, and the
        // message names it.
        missingId:
        {
            id = R.id.close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close);
            if (closeButton != null) {
                id = R.id.rating;
                TextView ratingText = ViewBindings.findChildViewById(rootView, R.id.rating);
                if (ratingText != null) {
                    id = R.id.suggesting;
                    TextView suggestingText = ViewBindings.findChildViewById(rootView, R.id.suggesting);
                    if (suggestingText != null) {
                        // ratingText and suggestingText share a type, so this order must match the
                        // constructor's, or each field would hold the other view.
                        return new SuggestionBinding((LinearLayoutCompat) rootView, closeButton, ratingText, suggestingText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
