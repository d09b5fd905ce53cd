/*
 * Holds typed references to the views of an account screen whose root is a CoordinatorLayout, so
 * callers reach the avatar, nickname editor, clear button, login/logout text, user id rows and
 * toolbar without repeated lookups. The static bind method is the entry point: it finds each child
 * by id under the given root, stops at the first one that is absent and throws, and otherwise
 * hands the found views to the constructor. getRoot returns the same root that bind received. Some
 * ids must be present for bind to succeed but are not kept in any field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.comicworld.app.R;

/**
 * Every field is final and set once by the constructor, so an instance never changes, and binding
 * a different root means calling bind again.
 */
public final class AccountCenterBinding implements ViewBinding {

    /**
     * The root view passed to bind, cast to CoordinatorLayout; getRoot returns exactly this
     * object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CircleImageView accountCenterHeaderAvatar;

    @NonNull
    public final ConstraintLayout clReadingPreference;

    @NonNull
    public final AppCompatImageView clearText;

    /**
     * Editable nickname field; clearText is a separate image view, and nothing in this binding
     * connects the two.
     */
    @NonNull
    public final AppCompatEditText nickName;

    @NonNull
    public final ConstraintLayout nickNameContainer;

    @NonNull
    public final TextView profileLoginout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout topHeader;

    @NonNull
    public final TextView userId;

    @NonNull
    public final ConstraintLayout userIdGroup;

    public AccountCenterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CircleImageView accountCenterHeaderAvatar,
            @NonNull ConstraintLayout clReadingPreference, @NonNull AppCompatImageView clearText,
            @NonNull AppCompatEditText nickName, @NonNull ConstraintLayout nickNameContainer,
            @NonNull TextView profileLoginout, @NonNull Toolbar toolbar,
            @NonNull ConstraintLayout topHeader, @NonNull TextView userId,
            @NonNull ConstraintLayout userIdGroup) {
        this.rootView = rootView;
        this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
        this.clReadingPreference = clReadingPreference;
        this.clearText = clearText;
        this.nickName = nickName;
        this.nickNameContainer = nickNameContainer;
        this.profileLoginout = profileLoginout;
        this.toolbar = toolbar;
        this.topHeader = topHeader;
        this.userId = userId;
        this.userIdGroup = userIdGroup;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCenterBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so when a lookup fails it still names the
        // missing view at the throw below.
        int id;
        // Each nested if runs only when the previous lookup succeeded, so the first null skips
        // every remaining lookup and leaves this block. For example, a missing nick_name leaves id
        // equal to R.id.nick_name, and nick_name_container is never searched.
        missingId:
        {
            id = R.id.account_center_header_avatar;
            // findChildViewById searches the descendants of rootView; the cast assumes the layout
            // declares this id as a CircleImageView, and a view of another type fails with
            // ClassCastException rather than the missing-view error.
            CircleImageView accountCenterHeaderAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountCenterHeaderAvatar != null) {
                id = R.id.account_center_header_avatar_view;
                // This second avatar view and nick_name_des below must exist for bind to succeed
                // but are not passed to the constructor, so removing either from the layout still
                // breaks binding.
                AppCompatImageView accountCenterHeaderAvatar_ = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (accountCenterHeaderAvatar_ != null) {
                    id = R.id.cl_reading_preference;
                    ConstraintLayout clReadingPreference = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (clReadingPreference != null) {
                        // A null result throws like the others.
                        id = R.id.clear_text;
                        AppCompatImageView clearText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (clearText != null) {
                            id = R.id.nick_name;
                            AppCompatEditText nickName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                            if (nickName != null) {
                                id = R.id.nick_name_container;
                                ConstraintLayout nickNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (nickNameContainer != null) {
                                    id = R.id.nick_name_des;
                                    TextView nickNameDes = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (nickNameDes != null) {
                                        id = R.id.profile_loginout;
                                        TextView profileLoginout = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (profileLoginout != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                id = R.id.top_header;
                                                ConstraintLayout topHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (topHeader != null) {
                                                    // bind needs this
                                                    // AppBarLayout even though no field holds it.
                                                    id = R.id.topPanel;
                                                    AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (topPanel != null) {
                                                        id = R.id.userId;
                                                        TextView userId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (userId != null) {
                                                            id = R.id.user_id_group;
                                                            ConstraintLayout userIdGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (userIdGroup != null) {
                                                                id = R.id.user_nick_name_group;
                                                                // The last required view; like nick_name_des, it is
                                                                // only checked for presence.
                                                                ConstraintLayout userNickNameGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (userNickNameGroup != null) {
                                                                    // Arguments follow the constructor's parameter
                                                                    // order; the root cast throws ClassCastException if
                                                                    // the layout root is not a CoordinatorLayout.
                                                                    return new AccountCenterBinding(
                                                                            (CoordinatorLayout) rootView,
                                                                            accountCenterHeaderAvatar,
                                                                            clReadingPreference,
                                                                            clearText,
                                                                            nickName,
                                                                            nickNameContainer,
                                                                            profileLoginout,
                                                                            toolbar,
                                                                            topHeader,
                                                                            userId,
                                                                            userIdGroup);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name so the message identifies the missing view, and it throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout that lacks a required view breaks at bind time, not later
        // when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
