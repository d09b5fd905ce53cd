/*
 * Binds a layout whose six fan_user child views, from the avatar through the rank number, sit
 * under a ConstraintLayout root. bind looks up the six IDs in that order, stores every one, and
 * stops at the first absent view. The failure is a NullPointerException naming that view's
 * resource, taken from the id variable set just before each lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view this class checks is also kept in a field; no view is required without being stored.
 */
public final class FanRankBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView fanUserAvatar;
    public final ShapeableImageView fanUserHead;
    public final AppCompatImageView fanUserLevel;
    public final AppCompatTextView fanUserName;
    public final AppCompatImageView fanUserRank;
    public final AppCompatTextView fanUserRankNum;

    /**
     * Parameters follow field order; three are AppCompatImageView and two are AppCompatTextView,
     * so a swapped argument of the same type still compiles.
     */
    public FanRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView fanUserAvatar,
            @NonNull ShapeableImageView fanUserHead,
            @NonNull AppCompatImageView fanUserLevel,
            @NonNull AppCompatTextView fanUserName,
            @NonNull AppCompatImageView fanUserRank,
            @NonNull AppCompatTextView fanUserRankNum) {
        this.rootView = rootView;
        this.fanUserAvatar = fanUserAvatar;
        this.fanUserHead = fanUserHead;
        this.fanUserLevel = fanUserLevel;
        this.fanUserName = fanUserName;
        this.fanUserRank = fanUserRank;
        this.fanUserRankNum = fanUserRankNum;
    }

    public static @NonNull FanRankBinding bind(@NonNull View rootView) {
        int id;
        // Each nested check runs only after the previous view was found, so at most one missing ID
        // is ever reported.
        missingId: {
            id = R.id.fan_user_avatar;
            AppCompatImageView fanUserAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.fan_user_avatar);
            if (fanUserAvatar != null) {
                id = R.id.fan_user_head;
                ShapeableImageView fanUserHead = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.fan_user_head);
                if (fanUserHead != null) {
                    id = R.id.fan_user_level;
                    AppCompatImageView fanUserLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.fan_user_level);
                    if (fanUserLevel != null) {
                        id = R.id.fan_user_name;
                        AppCompatTextView fanUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.fan_user_name);
                        if (fanUserName != null) {
                            id = R.id.fan_user_rank;
                            AppCompatImageView fanUserRank = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.fan_user_rank);
                            if (fanUserRank != null) {
                                id = R.id.fan_user_rank_num;
                                AppCompatTextView fanUserRankNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.fan_user_rank_num);
                                if (fanUserRankNum != null) {
                                    // The cast assumes the layout root is a ConstraintLayout; any
                                    // other root type throws ClassCastException instead of the
                                    // missing-view error.
                                    return new FanRankBinding((ConstraintLayout) rootView, fanUserAvatar,
                                            fanUserHead, fanUserLevel, fanUserName, fanUserRank,
                                            fanUserRankNum);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with fan_user_level absent, the avatar and head lookups succeeded, id holds
        // R.id.fan_user_level, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
