/*
 * Binds the result list and status layout that SearchFragment declares, using the given inflated
 * view as the root, and nulls them on unbind. Lookups fail at bind time if the id is missing or
 * the type differs.
 */
package com.norleren.comic.app.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;

import dmw.comicworld.app.R;

public class SearchFragment_ViewBinding implements Unbinder {

    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.search_result_status, "field 'mStatusLayout'", StatusLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Throws on a repeated unbind; the target is dropped before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchList = null;
        target.mStatusLayout = null;
    }
}
