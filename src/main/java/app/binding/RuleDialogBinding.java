/*
 * Binds a LinearLayout-rooted dialog layout and exposes its description text, title text and close
 * image. bind looks up rule_desc, rule_title and rules_close in that order, stops at the first
 * that is missing and reports it in a NullPointerException. The constructor just stores the
 * references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;


import dmw.comicworld.app.R;

public final class RuleDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView closeButton;

    public RuleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView descText, @NonNull TextView titleText, @NonNull AppCompatImageView closeButton) {
        this.rootView = rootView;
        this.descText = descText;
        this.titleText = titleText;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RuleDialogBinding bind(@NonNull View rootView) {
        int id;
        // If rule_title is absent, id already holds R.id.rule_title when the block is left, so the
        // message names that view rather than rule_desc.
        missingId:
        {
            id = R.id.rule_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, R.id.rule_desc);
            if (descText != null) {
                id = R.id.rule_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.rule_title);
                if (titleText != null) {
                    id = R.id.rules_close;
                    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.rules_close);
                    if (closeButton != null) {
                        // descText and titleText share a type, so their order here must match the
                        // constructor's, or each field would hold the other view.
                        return new RuleDialogBinding((LinearLayout) rootView, descText, titleText, closeButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
