/*
 * Binds a layout whose root is a ConstraintLayout, keeping only a CheckBox, an ImageView and a
 * TextView from it. bind requires seven child ids in a fixed order and throws, naming the first
 * missing one; four of them are tested for presence only and have no field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeView implements ViewBinding {
    public final CheckBox checkBox;
    public final ImageView closeIcon;
    public final ConstraintLayout rootView;
    public final TextView tipsButton;

    /**
     * Stores the three views and root as given, with no null checks.
     */
    public NoticeView(ConstraintLayout rootView, CheckBox checkBox, ImageView closeIcon, TextView tipsButton) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.closeIcon = closeIcon;
        this.tipsButton = tipsButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NoticeView bind(@NonNull View view) {
        // i tracks the id being tried, so the final message names the first absent view.
        // notice_content, notice_content_view, notice_title and notice_top_view must exist but are
        // dropped after their checks.
        int i = R.id.notice_check;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, i);
        if (checkBox != null) {
            i = R.id.notice_close_ic;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, i);
            if (closeIcon != null) {
                i = R.id.notice_content;
                if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.notice_content_view;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, i)) != null) {
                        i = R.id.notice_tips_btn;
                        TextView tipsButton = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tipsButton != null) {
                            i = R.id.notice_title;
                            if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                                i = R.id.notice_top_view;
                                if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                                    // The root is cast last, so a root other than ConstraintLayout
                                    // throws ClassCastException only after all seven ids are
                                    // found.
                                    return new NoticeView((ConstraintLayout) view, checkBox, closeIcon, tipsButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
