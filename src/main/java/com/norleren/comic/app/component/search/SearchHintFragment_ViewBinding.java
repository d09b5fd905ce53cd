/*
 * Binds SearchHintFragment's history area, history container, history clear control,
 * recommendation list and hot-keyword flow layout from the given root view. The area and clear
 * control are bound as plain Views, while the others are checked against their stated types.
 * unbind nulls all five fields.
 */
package com.norleren.comic.app.component.search;

import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment_ViewBinding implements Unbinder {

    private SearchHintFragment target;

    public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
        this.target = target;

        target.mHistoryArea = Utils.findRequiredView(source, R.id.search_hint_history, "field 'mHistoryArea'");
        target.mHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'mHistoryContainer'", LinearLayoutCompat.class);
        target.mHistoryClear = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear'");

        target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.search_hint_recommend_list, "field 'mRecommendList'", RecyclerView.class);
        target.mHotContainer = Utils.findRequiredViewAsType(source, R.id.search_hint_hot_container, "field 'mHotContainer'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        SearchHintFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so only the first unbind succeeds and later calls throw.
        this.target = null;

        target.mHistoryArea = null;
        target.mHistoryContainer = null;
        target.mHistoryClear = null;
        target.mRecommendList = null;
        target.mHotContainer = null;
    }
}
