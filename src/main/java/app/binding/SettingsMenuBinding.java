/*
 * Wraps a ConstraintLayout menu with four entries, help center, rating, setting and share, each a
 * ConstraintLayout with an icon. bind searches for nine IDs in order and throws naming the first
 * absent one. The binding keeps the four entry layouts and the help-center text but none of the
 * icons.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

public final class SettingsMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout helpCenter;

    @NonNull
    public final View helpCenterText;

    @NonNull
    public final ConstraintLayout rating;

    @NonNull
    public final ConstraintLayout setting;

    @NonNull
    public final ConstraintLayout share;

    /**
     * Takes the root, the four entries and the help-center text; nothing here checks that they
     * come from one hierarchy.
     */
    public SettingsMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout helpCenter,
            @NonNull View helpCenterText,
            @NonNull ConstraintLayout rating,
            @NonNull ConstraintLayout setting,
            @NonNull ConstraintLayout share) {
        this.rootView = rootView;
        this.helpCenter = helpCenter;
        this.helpCenterText = helpCenterText;
        this.rating = rating;
        this.setting = setting;
        this.share = share;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static SettingsMenuBinding bind(@NonNull View rootView) {
        // Set before each search; when a lookup returns null and control leaves the labelled
        // block, id names that view.
        int id;
        missingId: {
            id = R.id.help_center;
            ConstraintLayout helpCenter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.help_center);
            if (helpCenter != null) {
                // Each icon must be present for bind to succeed even though no field holds it.
                id = R.id.help_center_icon;
                AppCompatImageView helpCenterIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.help_center_icon);
                if (helpCenterIcon != null) {
                    id = R.id.help_center_text;
                    // Taken as plain View with no cast, so any view type with this ID is accepted.
                    View helpCenterText = ViewBindings.findChildViewById(rootView, R.id.help_center_text);
                    if (helpCenterText != null) {
                        id = R.id.rating;
                        ConstraintLayout rating = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rating);
                        if (rating != null) {
                            id = R.id.rating_icon;
                            AppCompatImageView ratingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.rating_icon);
                            if (ratingIcon != null) {
                                id = R.id.setting;
                                ConstraintLayout setting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.setting);
                                if (setting != null) {
                                    id = R.id.setting_icon;
                                    AppCompatImageView settingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.setting_icon);
                                    if (settingIcon != null) {
                                        id = R.id.share;
                                        ConstraintLayout share = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.share);
                                        if (share != null) {
                                            id = R.id.share_icon;
                                            AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.share_icon);
                                            if (shareIcon != null) {
                                                // Reached only when all nine lookups succeeded; the
                                                // root cast throws ClassCastException if the root is
                                                // not a ConstraintLayout.
                                                return new SettingsMenuBinding((ConstraintLayout) rootView, helpCenter,
                                                        helpCenterText, rating, setting, share);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, since every full path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
