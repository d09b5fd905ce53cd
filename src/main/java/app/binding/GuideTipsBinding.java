/*
 * Binds a guide-tip overlay under a ConstraintLayout root: a centre circle view, a finger image, a
 * tip text and the container around it. bind checks five ids in order and keeps four of the views
 * as fields. center_circle_holder only has to exist. The first missing id stops bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Plain View with no cast in bind, so any view class with this id is accepted.
     */
    @NonNull
    public final View centerCircle;

    @NonNull
    public final AppCompatImageView finger;

    @NonNull
    public final AppCompatTextView textTips;

    @NonNull
    public final LinearLayoutCompat textTipsContainer;

    public GuideTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View centerCircle,
            @NonNull AppCompatImageView finger, @NonNull AppCompatTextView textTips,
            @NonNull LinearLayoutCompat textTipsContainer) {
        this.rootView = rootView;
        this.centerCircle = centerCircle;
        this.finger = finger;
        this.textTips = textTips;
        this.textTipsContainer = textTipsContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideTipsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.center_circle;
            View centerCircle = ViewBindings.findChildViewById(rootView, id);
            if (centerCircle == null) {
                break missingId;
            }

            // Checked and then dropped, so this id must stay in the layout for bind to succeed
            // even though no field exposes it.
            id = R.id.center_circle_holder;
            View centerCircleHolder = ViewBindings.findChildViewById(rootView, id);
            if (centerCircleHolder == null) {
                break missingId;
            }

            id = R.id.finger;
            AppCompatImageView finger = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (finger == null) {
                break missingId;
            }

            id = R.id.text_tips;
            AppCompatTextView textTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.text_tips_container;
            LinearLayoutCompat textTipsContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (textTipsContainer == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The root cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new GuideTipsBinding((ConstraintLayout) rootView, centerCircle, finger, textTips, textTipsContainer);
        }
        // Suppose center_circle and its holder are present but finger is missing. The first two
        // checks pass, and finger's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
