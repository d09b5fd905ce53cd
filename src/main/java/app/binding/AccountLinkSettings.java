/*
 * Holds typed references to the views of the fragment_account_settings layout, so callers can
 * reach them without their own lookups. inflate builds the view tree from that layout and hands
 * the root to bind. bind searches the tree for each required id in a fixed order. It either
 * returns a filled instance or throws, naming the first id it could not find. Four groups,
 * prefixed apple, facebook, google and line, each get a name label, a SwitchCompat and a
 * ConstraintLayout row. The email entry has only a FrameLayout and a label. The root must be a
 * CoordinatorLayout, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, so each
 * inflated view tree needs its own binding.
 */
public final class AccountLinkSettings implements ViewBinding {
    /**
     * Set from the view given to bind, cast to CoordinatorLayout only after all child lookups have
     * passed.
     */
    public final CoordinatorLayout rootView;
    public final TextView appleName;
    public final SwitchCompat appleSwitch;
    /**
     * Unlike the four switch groups, the email entry has no SwitchCompat; bindEmail is found by id
     * bind_email and emailName by email_name.
     */
    public final FrameLayout bindEmail;
    public final TextView emailName;
    public final TextView facebookName;
    public final SwitchCompat facebookSwitch;
    public final TextView googleName;
    public final SwitchCompat googleSwitch;
    public final TextView lineName;
    public final SwitchCompat lineSwitch;
    /**
     * The four rows are found by ids link_to_apple, link_to_facebook, link_to_google and
     * link_to_line, after every name, switch and title lookup.
     */
    public final ConstraintLayout linkToApple;
    public final ConstraintLayout linkToFacebook;
    public final ConstraintLayout linkToGoogle;
    public final ConstraintLayout linkToLine;
    /**
     * Bound to R.id.toolbar. bind also requires an AppBarLayout with id topPanel, but no field
     * keeps it.
     */
    public final Toolbar toolbar;

    /**
     * Stores the arguments as given, with no null checks. bind calls it only after every lookup
     * has returned non-null, so a direct caller must supply real views. Several parameters share a
     * type, such as the four SwitchCompat and the four ConstraintLayout ones. Swapping two of them
     * compiles but binds the wrong view, so argument order must match the assignments below.
     */
    public AccountLinkSettings(CoordinatorLayout rootView, TextView appleName, SwitchCompat appleSwitch, FrameLayout bindEmail, TextView emailName, TextView facebookName, SwitchCompat facebookSwitch, TextView googleName, SwitchCompat googleSwitch, TextView lineName, SwitchCompat lineSwitch, ConstraintLayout linkToApple, ConstraintLayout linkToFacebook, ConstraintLayout linkToGoogle, ConstraintLayout linkToLine, Toolbar toolbar) {
        this.rootView = rootView;
        this.appleName = appleName;
        this.appleSwitch = appleSwitch;
        this.bindEmail = bindEmail;
        this.emailName = emailName;
        this.facebookName = facebookName;
        this.facebookSwitch = facebookSwitch;
        this.googleName = googleName;
        this.googleSwitch = googleSwitch;
        this.lineName = lineName;
        this.lineSwitch = lineSwitch;
        this.linkToApple = linkToApple;
        this.linkToFacebook = linkToFacebook;
        this.linkToGoogle = linkToGoogle;
        this.linkToLine = linkToLine;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        // Returns the CoordinatorLayout passed to the constructor, which satisfies the ViewBinding
        // contract.
        return this.rootView;
    }

    @NonNull
    public static AccountLinkSettings inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the new root rather than parent, so bind gets
        // the right view. The inflater still uses parent, when given, to build the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
        // parent may be null only when attachToParent is false; with true and a null parent,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing view throws even though the root
        // is already inside parent.
        return bind(root);
    }

    @NonNull
    public static AccountLinkSettings bind(@NonNull View view) {
        // i always holds the id being tried, so the throw at the end names the first missing view,
        // and later ids are never looked up. findChildViewById searches the root's descendants but
        // not the root itself. It returns null for a root that is not a ViewGroup, which is
        // reported here as apple_name.
        int i = R.id.apple_name;
        // If a view exists under the id but has another class, this cast throws ClassCastException
        // instead of the missing-view message; the same holds for every cast in this method.
        TextView appleName = (TextView) ViewBindings.findChildViewById(view, i);
        if (appleName != null) {
            i = R.id.apple_switch;
            SwitchCompat appleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, i);
            if (appleSwitch != null) {
                i = R.id.apple_title;
                // apple_title must be present but is only tested, never stored. facebook_title,
                // google_title and line_title are handled the same way.
                TextView appleTitle = (TextView) ViewBindings.findChildViewById(view, i);
                if (appleTitle != null) {
                    i = R.id.bind_email;
                    FrameLayout bindEmail = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (bindEmail != null) {
                        i = R.id.email_name;
                        TextView emailName = (TextView) ViewBindings.findChildViewById(view, i);
                        if (emailName != null) {
                            i = R.id.facebook_name;
                            TextView facebookName = (TextView) ViewBindings.findChildViewById(view, i);
                            if (facebookName != null) {
                                i = R.id.facebook_switch;
                                SwitchCompat facebookSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                                if (facebookSwitch != null) {
                                    i = R.id.facebook_title;
                                    TextView facebookTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (facebookTitle != null) {
                                        i = R.id.google_name;
                                        TextView googleName = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (googleName != null) {
                                            i = R.id.google_switch;
                                            SwitchCompat googleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                                            if (googleSwitch != null) {
                                                i = R.id.google_title;
                                                TextView googleTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (googleTitle != null) {
                                                    i = R.id.line_name;
                                                    TextView lineName = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (lineName != null) {
                                                        i = R.id.line_switch;
                                                        SwitchCompat lineSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                                                        if (lineSwitch != null) {
                                                            i = R.id.line_title;
                                                            TextView lineTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (lineTitle != null) {
                                                                // Worked case: if link_to_apple is absent, the
                                                                // fourteen lookups before it succeed and i is left
                                                                // at R.id.link_to_apple. The test fails, control
                                                                // falls out through every closing brace, and the
                                                                // message names link_to_apple.
                                                                i = R.id.link_to_apple;
                                                                ConstraintLayout linkToApple = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linkToApple != null) {
                                                                    i = R.id.link_to_facebook;
                                                                    ConstraintLayout linkToFacebook = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (linkToFacebook != null) {
                                                                        i = R.id.link_to_google;
                                                                        ConstraintLayout linkToGoogle = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linkToGoogle != null) {
                                                                            i = R.id.link_to_line;
                                                                            ConstraintLayout linkToLine = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (linkToLine != null) {
                                                                                i = R.id.toolbar;
                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                                if (toolbar != null) {
                                                                                    // topPanel must exist under the root but
                                                                                    // is not kept in a field. i still holds the toolbar
                                                                                    // id during this check.
                                                                                    if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.topPanel)) != null) {
                                                                                        // The root cast runs only after all twenty lookups
                                                                                        // succeed. A root that is not a CoordinatorLayout
                                                                                        // throws ClassCastException here even though every
                                                                                        // child was found.
                                                                                        return new AccountLinkSettings((CoordinatorLayout) view, appleName, appleSwitch, bindEmail, emailName, facebookName, facebookSwitch, googleName, googleSwitch, lineName, lineSwitch, linkToApple, linkToFacebook, linkToGoogle, linkToLine, toolbar);
                                                                                    }
                                                                                    // Runs only when the topPanel test fails, so the
                                                                                    // message below names topPanel rather than toolbar.
                                                                                    i = R.id.topPanel;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into a
        // package:id/entry string, so a missing toolbar reads as ending in id/toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
