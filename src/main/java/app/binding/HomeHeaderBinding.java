/*
 * Binds the home header to typed fields. The header is a LinearLayoutCompat root with a search
 * area, several image and text views, an app bar, a tab indicator and a pager. bind looks up
 * eleven ids below the root in a fixed order and keeps the current id, so the first missing one is
 * named in the NullPointerException it throws. img_main_language_code and search_image must exist
 * for bind to succeed but are not stored, so the binding keeps nine child views plus the root. The
 * root is cast to LinearLayoutCompat only after every lookup passes.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;


import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    /**
     * Typed as a plain View and looked up without a cast, so a view of any class under bg_search
     * satisfies bind.
     */
    @NonNull
    public final View bgSearch;
    @NonNull
    public final AppCompatImageView imgMainLanguage;
    @NonNull
    public final AppCompatImageView imgMainMessage;
    /**
     * An AppCompatTextView, not an image view, and bind casts it as one.
     */
    @NonNull
    public final AppCompatTextView imgMainMessageRedDot;
    @NonNull
    public final AppCompatImageView imgMainSign;
    @NonNull
    public final AppCompatImageView imgMainSignPoint;
    /**
     * The AppBarLayout found under topPanel. The constructor takes it as its last parameter, even
     * though it is declared before the pager and the tab here.
     */
    @NonNull
    public final AppBarLayout topPanel;
    @NonNull
    public final ViewPager2 mainTypePager;
    @NonNull
    public final MagicIndicator mainTypeTab;

    /**
     * The four AppCompatImageView parameters, imgMainLanguage, imgMainMessage, imgMainSign and
     * imgMainSignPoint, map only by position. Reordering them compiles but binds the wrong icons.
     */
    public HomeHeaderBinding(@NonNull LinearLayoutCompat root, @NonNull View bgSearch, @NonNull AppCompatImageView imgMainLanguage, @NonNull AppCompatImageView imgMainMessage, @NonNull AppCompatTextView imgMainMessageRedDot, @NonNull AppCompatImageView imgMainSign, @NonNull AppCompatImageView imgMainSignPoint, @NonNull ViewPager2 mainTypePager, @NonNull MagicIndicator mainTypeTab, @NonNull AppBarLayout topPanel) {
        this.rootView = root;
        this.bgSearch = bgSearch;
        this.imgMainLanguage = imgMainLanguage;
        this.imgMainMessage = imgMainMessage;
        this.imgMainMessageRedDot = imgMainMessageRedDot;
        this.imgMainSign = imgMainSign;
        this.imgMainSignPoint = imgMainSignPoint;
        this.mainTypePager = mainTypePager;
        this.mainTypeTab = mainTypeTab;
        this.topPanel = topPanel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeHeaderBinding bind(@NonNull View rootView) {
        // id follows each lookup. For example, if img_main_language is found and
        // img_main_language_code is not, the exception names img_main_language_code.
        int id = R.id.bg_search;
        View bgSearch = ViewBindings.findChildViewById(rootView, R.id.bg_search);
        if (bgSearch != null) {
            id = R.id.img_main_language;
            AppCompatImageView imgMainLanguage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_main_language);
            if (imgMainLanguage != null) {
                id = R.id.img_main_language_code;
                // Required for bind to pass, but not handed to the constructor.
                AppCompatTextView imgMainLanguageCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.img_main_language_code);
                if (imgMainLanguageCode != null) {
                    id = R.id.img_main_message;
                    AppCompatImageView imgMainMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_main_message);
                    if (imgMainMessage != null) {
                        id = R.id.img_main_message_red_dot;
                        AppCompatTextView imgMainMessageRedDot = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.img_main_message_red_dot);
                        if (imgMainMessageRedDot != null) {
                            id = R.id.img_main_sign;
                            AppCompatImageView imgMainSign = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_main_sign);
                            if (imgMainSign != null) {
                                id = R.id.img_main_sign_point;
                                AppCompatImageView imgMainSignPoint = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_main_sign_point);
                                if (imgMainSignPoint != null) {
                                    id = R.id.main_type_pager;
                                    // A view under main_type_pager that is not a ViewPager2 throws
                                    // ClassCastException here, not the missing-view exception.
                                    ViewPager2 mainTypePager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.main_type_pager);
                                    if (mainTypePager != null) {
                                        id = R.id.main_type_tab;
                                        MagicIndicator mainTypeTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.main_type_tab);
                                        if (mainTypeTab != null) {
                                            id = R.id.search_image;
                                            // Like img_main_language_code, this view is checked
                                            // for existence and then dropped.
                                            AppCompatImageView searchImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.search_image);
                                            if (searchImage != null) {
                                                id = R.id.topPanel;
                                                AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                                if (topPanel != null) {
                                                    // Arguments follow the constructor's order, with
                                                    // topPanel last, not the field order.
                                                    return new HomeHeaderBinding((LinearLayoutCompat) rootView, bgSearch, imgMainLanguage, imgMainMessage, imgMainMessageRedDot, imgMainSign, imgMainSignPoint, mainTypePager, mainTypeTab, topPanel);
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
        // Reached on the first null lookup, with id still naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
