package com.norleren.comic.app.component.lottery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

/**
 * Fills LotteryFragment's four view fields from the layout inflated in onCreateView, where
 * ButterKnife.bind creates it.
 */
public class LotteryFragment_ViewBinding implements Unbinder {
    private LotteryFragment target;

    public LotteryFragment_ViewBinding(LotteryFragment target, View source) {
        this.target = target;

        target.mButton = Utils.a(source, R.id.lottery_button, "field 'mButton'");
        target.mRecyclerView = Utils.b(source, R.id.lottery_recommends_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusTextView = Utils.b(source, R.id.lottery_status, "field 'mStatusTextView'", TextView.class);
        target.mToolbar = Utils.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }
}
