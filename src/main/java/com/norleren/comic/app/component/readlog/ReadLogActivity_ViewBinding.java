/*
 * Binds the three views that ReadLogActivity declares with @BindView, and clears them again in
 * unbind. Each lookup fails at bind time if the view id is missing from the layout or has another
 * type.
 */
package com.norleren.comic.app.component.readlog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class ReadLogActivity_ViewBinding implements Unbinder {

    private ReadLogActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public ReadLogActivity_ViewBinding(ReadLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.reader_log_refresh, "field 'mLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reader_log_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadLogActivity target = this.target;
        // The target is nulled first, so a second unbind call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLayout = null;
        target.mRecyclerView = null;
    }
}
