/*
 * Binds LotteryFragment's button, recommend list, status text and toolbar from the source view,
 * failing with the quoted field name when a required view is missing or of the wrong type. unbind
 * nulls these four fields and throws if called again.
 */
package com.norleren.comic.app.component.lottery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class LotteryFragment_ViewBinding implements Unbinder {
    private LotteryFragment target;

    public LotteryFragment_ViewBinding(LotteryFragment target, View source) {
        this.target = target;

        // The button field is a plain View, so no type check is made for it.
        target.mButton = Utils.findRequiredView(source, R.id.lottery_button, "field 'mButton'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lottery_recommends_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.lottery_status, "field 'mStatusTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LotteryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButton = null;
        target.mRecyclerView = null;
        target.mStatusTextView = null;
        target.mToolbar = null;
    }
}
