/*
 * Binds the settings dialog's brightness seek bar and system-brightness toggle by ID in a root
 * view, and clears them. unbind works only once, because it clears its target first.
 */
package com.norleren.comic.app.component.reader;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class ComicSettingDialog_ViewBinding implements Unbinder {
    private ComicSettingDialog target;

    public ComicSettingDialog_ViewBinding(ComicSettingDialog target) {
        // With no root view given, the dialog window's decor view is used, so the window must
        // exist and hold the content at this point.
        this(target, target.getWindow().getDecorView());
    }

    public ComicSettingDialog_ViewBinding(ComicSettingDialog source, View view) {
        this.target = source;

        source.mViewBrightness = Utils.findRequiredViewAsType(view, R.id.reader_controller_brightness_value, "field 'mViewBrightness'", SeekBar.class);
        source.mBrightSystem = Utils.findRequiredViewAsType(view, R.id.reader_controller_brightness_system, "field 'mBrightSystem'", CheckedTextView.class);
    }

    public void unbind() {
        ComicSettingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewBrightness = null;
        target.mBrightSystem = null;
    }
}
