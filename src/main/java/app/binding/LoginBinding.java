/*
 * Exposes a login screen's views under a CoordinatorLayout root: a Google group, description and
 * hint texts, an email button, Facebook, Google and line entries, and a toolbar. bind looks up
 * thirteen ids in a fixed sequence and keeps eight of them. The Facebook, Google and line texts,
 * the Google image and the logo only have to exist. If any lookup returns null, bind throws a
 * NullPointerException with that id's resource name instead of returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references rather than
     * containing them as children.
     */
    @NonNull
    public final Group groupGoogle;

    @NonNull
    public final TextView loginDes;

    @NonNull
    public final ImageButton loginEmail;

    @NonNull
    public final ConstraintLayout loginFacebook;

    @NonNull
    public final ConstraintLayout loginGoogle;

    @NonNull
    public final TextView loginHint;

    @NonNull
    public final ConstraintLayout loginLine;

    @NonNull
    public final Toolbar toolbar;

    /**
     * loginFacebook, loginGoogle and loginLine are all ConstraintLayouts, and loginDes and
     * loginHint are both TextViews. If their order here and in bind's call diverge, the code still
     * compiles but the fields point at the wrong views.
     */
    public LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Group groupGoogle,
            @NonNull TextView loginDes, @NonNull ImageButton loginEmail,
            @NonNull ConstraintLayout loginFacebook, @NonNull ConstraintLayout loginGoogle,
            @NonNull TextView loginHint, @NonNull ConstraintLayout loginLine,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.groupGoogle = groupGoogle;
        this.loginDes = loginDes;
        this.loginEmail = loginEmail;
        this.loginFacebook = loginFacebook;
        this.loginGoogle = loginGoogle;
        this.loginHint = loginHint;
        this.loginLine = loginLine;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.group_google;
            // The cast assumes group_google is declared as a Group. Any other class yields
            // ClassCastException rather than the missing-view message.
            Group groupGoogle = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupGoogle == null) {
                break missingId;
            }

            id = R.id.login_des;
            TextView loginDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginDes == null) {
                break missingId;
            }

            id = R.id.login_email;
            ImageButton loginEmail = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (loginEmail == null) {
                break missingId;
            }

            id = R.id.login_facebook;
            ConstraintLayout loginFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginFacebook == null) {
                break missingId;
            }

            // This lookup and four later ones (login_google_img, login_google_text,
            // login_line_text, login_logo) fetch views that are not stored. Their absence still
            // makes bind fail.
            id = R.id.login_facebook_text;
            TextView loginFacebookText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginFacebookText == null) {
                break missingId;
            }

            id = R.id.login_google;
            ConstraintLayout loginGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginGoogle == null) {
                break missingId;
            }

            id = R.id.login_google_img;
            AppCompatImageView loginGoogleImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (loginGoogleImg == null) {
                break missingId;
            }

            id = R.id.login_google_text;
            TextView loginGoogleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginGoogleText == null) {
                break missingId;
            }

            id = R.id.login_hint;
            TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginHint == null) {
                break missingId;
            }

            id = R.id.login_line;
            ConstraintLayout loginLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginLine == null) {
                break missingId;
            }

            id = R.id.login_line_text;
            TextView loginLineText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loginLineText == null) {
                break missingId;
            }

            id = R.id.login_logo;
            ImageView loginLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loginLogo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only the eight kept views are passed, in constructor order. The root cast throws
            // ClassCastException if the view passed to bind is not a CoordinatorLayout.
            return new LoginBinding((CoordinatorLayout) rootView, groupGoogle, loginDes,
                    loginEmail, loginFacebook, loginGoogle, loginHint, loginLine, toolbar);
        }
        // If login_logo and toolbar are both absent, login_logo is reported because its check runs
        // earlier. The name comes back in full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
