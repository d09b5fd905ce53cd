/*
 * Binds the sheet's four share rows as plain Views and clears them again. The one-argument form
 * searches the dialog window's decor view. Each lookup is required, so a layout missing any of the
 * four ids throws even though two of the rows are hidden afterwards. unbind nulls all four fields
 * and throws on a second call.
 */
package com.norleren.comic.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class ShareDialog_ViewBinding implements Unbinder {

    private ShareDialog target;

    public ShareDialog_ViewBinding(ShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        target.mWX = Utils.findRequiredView(source, R.id.share_wx, "field 'mWX'");
        target.mFriend = Utils.findRequiredView(source, R.id.share_friend, "field 'mFriend'");
        target.mQQ = Utils.findRequiredView(source, R.id.share_qq, "field 'mQQ'");
        target.mQzone = Utils.findRequiredView(source, R.id.share_qzone, "field 'mQzone'");
    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWX = null;
        target.mFriend = null;
        target.mQQ = null;
        target.mQzone = null;
    }
}
