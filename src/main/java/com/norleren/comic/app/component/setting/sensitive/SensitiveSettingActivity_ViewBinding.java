/*
 * Binds the settings screen's toolbar and list by id into the activity's fields, and clears them
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws, naming the field, when a view is absent or of the wrong type. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.norleren.comic.app.component.setting.sensitive;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class SensitiveSettingActivity_ViewBinding implements Unbinder {

    private SensitiveSettingActivity target;

    public SensitiveSettingActivity_ViewBinding(SensitiveSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SensitiveSettingActivity_ViewBinding(SensitiveSettingActivity target,
                                                View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_sensitive_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SensitiveSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
