/*
 * Binds a ConstraintLayout-rooted splash layout and exposes its logo views, an active area with
 * its icon and label, and a countdown container with its number text. bind looks up nine child IDs
 * in order and keeps eight of them; splash_active_logo must exist but gets no field. The first
 * missing ID is reported through a NullPointerException. Otherwise the constructor receives the
 * views in a fixed order that pairs several fields with IDs of different names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


import dmw.comicworld.app.R;

public final class SplashBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * activeIcon holds the view from R.id.splash_active.
     */
    @NonNull
    public final AppCompatImageView activeIcon;

    /**
     * logoIcon and logoLabel hold splash_active_logo_iv and splash_active_logo_tv from the active
     * area, not the plain splash logo.
     */
    @NonNull
    public final AppCompatImageView logoIcon;

    @NonNull
    public final AppCompatTextView logoLabel;

    /**
     * activeView holds R.id.splash_active_view.
     */
    @NonNull
    public final ConstraintLayout activeView;

    /**
     * countdownLayout is splash_countdown and countdownText is splash_countdown_num.
     */
    @NonNull
    public final LinearLayoutCompat countdownLayout;

    @NonNull
    public final AppCompatTextView countdownText;

    /**
     * logoImage and logoTextView hold splash_logo and splash_logo_tv; do not confuse them with
     * logoIcon and logoLabel above.
     */
    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * A plain TextView, unlike logoLabel and countdownText, which are AppCompatTextView.
     */
    @NonNull
    public final TextView logoTextView;

    public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView activeIcon, @NonNull AppCompatImageView logoIcon, @NonNull AppCompatTextView logoLabel, @NonNull ConstraintLayout activeView, @NonNull LinearLayoutCompat countdownLayout, @NonNull AppCompatTextView countdownText, @NonNull AppCompatImageView logoImage, @NonNull TextView logoTextView) {
        this.rootView = rootView;
        this.activeIcon = activeIcon;
        this.logoIcon = logoIcon;
        this.logoLabel = logoLabel;
        this.activeView = activeView;
        this.countdownLayout = countdownLayout;
        this.countdownText = countdownText;
        this.logoImage = logoImage;
        this.logoTextView = logoTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        // The lookups are chained, so only the first missing view is reported: with both
        // splash_countdown and splash_logo absent, the message names splash_countdown.
        missingId:
        {
            id = R.id.splash_active;
            AppCompatImageView splashActive = ViewBindings.findChildViewById(rootView, R.id.splash_active);
            if (splashActive != null) {
                id = R.id.splash_active_logo;
                // splash_active_logo must be present for bind to succeed, though no field keeps
                // it; reach it by ID from the root.
                LinearLayoutCompat splashActiveLogo = ViewBindings.findChildViewById(rootView, R.id.splash_active_logo);
                if (splashActiveLogo != null) {
                    id = R.id.splash_active_logo_iv;
                    AppCompatImageView splashActiveLogoIv = ViewBindings.findChildViewById(rootView, R.id.splash_active_logo_iv);
                    if (splashActiveLogoIv != null) {
                        id = R.id.splash_active_logo_tv;
                        AppCompatTextView splashActiveLogoTv = ViewBindings.findChildViewById(rootView, R.id.splash_active_logo_tv);
                        if (splashActiveLogoTv != null) {
                            id = R.id.splash_active_view;
                            ConstraintLayout splashActiveView = ViewBindings.findChildViewById(rootView, R.id.splash_active_view);
                            if (splashActiveView != null) {
                                id = R.id.splash_countdown;
                                LinearLayoutCompat splashCountdown = ViewBindings.findChildViewById(rootView, R.id.splash_countdown);
                                if (splashCountdown != null) {
                                    id = R.id.splash_countdown_num;
                                    AppCompatTextView splashCountdownNum = ViewBindings.findChildViewById(rootView, R.id.splash_countdown_num);
                                    if (splashCountdownNum != null) {
                                        id = R.id.splash_logo;
                                        AppCompatImageView splashLogo = ViewBindings.findChildViewById(rootView, R.id.splash_logo);
                                        if (splashLogo != null) {
                                            id = R.id.splash_logo_tv;
                                            TextView splashLogoTv = ViewBindings.findChildViewById(rootView, R.id.splash_logo_tv);
                                            if (splashLogoTv != null) {
                                                // Three arguments are AppCompatImageView, so the
                                                // order here must follow the constructor:
                                                // splashActive, then splashActiveLogoIv, then
                                                // splashLogo. A swap would compile and quietly bind
                                                // the wrong views.
                                                return new SplashBinding((ConstraintLayout) rootView, splashActive, splashActiveLogoIv, splashActiveLogoTv, splashActiveView, splashCountdown, splashCountdownNum, splashLogo, splashLogoTv);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
