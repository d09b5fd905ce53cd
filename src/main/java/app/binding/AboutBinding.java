package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set only by the constructor; the root is the bound view itself, cast to
 * CoordinatorLayout.
 */
public final class AboutBinding implements ViewBinding {

    public final CoordinatorLayout rootView;
    public final FrameLayout aboutPrivacy;
    public final FrameLayout aboutTerms;
    public final TextView aboutVersion;
    public final FrameLayout copyright;
    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return rootView;
    }

    public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout aboutPrivacy,
            @NonNull FrameLayout aboutTerms, @NonNull TextView aboutVersion,
            @NonNull FrameLayout copyright, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.aboutPrivacy = aboutPrivacy;
        this.aboutTerms = aboutTerms;
        this.aboutVersion = aboutVersion;
        this.copyright = copyright;
        this.toolbar = toolbar;
    }

    public static @NonNull AboutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; it is assigned before each search, so the error
        // message always matches the view that was missing.
        int id;
        // The labeled block gives the nested checks one exit instead of a throw in each branch.
        missingId: {
            id = R.id.about_copyright;
            TextView aboutCopyright = (TextView) ViewBindings.findChildViewById(rootView, R.id.about_copyright);
            if (aboutCopyright != null) {
                id = R.id.about_logo;
                ImageView aboutLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.about_logo);
                if (aboutLogo != null) {
                    id = R.id.about_privacy;
                    FrameLayout aboutPrivacy = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.about_privacy);
                    if (aboutPrivacy != null) {
                        id = R.id.about_terms;
                        FrameLayout aboutTerms = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.about_terms);
                        if (aboutTerms != null) {
                            id = R.id.about_version;
                            TextView aboutVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.about_version);
                            if (aboutVersion != null) {
                                id = R.id.copyright;
                                FrameLayout copyright = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.copyright);
                                if (copyright != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.topPanel;
                                        AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                        if (topPanel != null) {
                                            // Reached only when all eight lookups succeeded; a
                                            // root that is not a CoordinatorLayout throws
                                            // ClassCastException here.
                                            return new AboutBinding((CoordinatorLayout) rootView, aboutPrivacy,
                                                    aboutTerms, aboutVersion, copyright, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed check falls through to here and leaves the block for the throw below.
            break missingId;
        }
        // For example, with the toolbar absent, id is R.id.toolbar, and getResourceName turns it
        // into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
