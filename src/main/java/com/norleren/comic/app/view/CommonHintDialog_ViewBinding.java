/*
 * Fills the hint dialog's two buttons, tip image and tip text from a view, and clears them in
 * unbind. The two-argument form searches any given view, such as the inflated content the dialog
 * binds before it has a window. The one-argument form searches the window's decor view instead.
 * Each lookup is required and typed, so a missing id or wrong view class throws; unbind nulls the
 * four fields and throws on a second call.
 */
package com.norleren.comic.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class CommonHintDialog_ViewBinding implements Unbinder {

    private CommonHintDialog target;

    public CommonHintDialog_ViewBinding(CommonHintDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonHintDialog_ViewBinding(CommonHintDialog target, View source) {
        this.target = target;

        target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_common_button_negative, "field 'mNegativeButton'", TextView.class);
        target.mPostiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_common_button_positive, "field 'mPostiveButton'", TextView.class);
        target.mTipImageView = Utils.findRequiredViewAsType(source, R.id.dialog_common_tip_img, "field 'mTipImageView'", ImageView.class);
        target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.dialog_common_tip_text, "field 'mTipTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonHintDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNegativeButton = null;
        target.mPostiveButton = null;
        target.mTipImageView = null;
        target.mTipTextView = null;
    }
}
