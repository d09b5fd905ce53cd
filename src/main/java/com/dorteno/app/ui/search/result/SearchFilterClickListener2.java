/*
 * Forwards a view click, with the fragment, the filter-option binding and the filter layout
 * captured at construction, to one of three static handlers on SearchFilterClickListener2's
 * companion SearchResultFragment$mFilterLayout$2$1$1, so one listener class can serve several
 * click targets.
 */
package com.dorteno.app.ui.search.result;

import android.view.View;

import app.binding.ItemFilterSearchDisplayBinding;

public final class SearchFilterClickListener2 implements View.OnClickListener {
    /**
     * Chooses the handler in onClick: 0 and 1 pick the first two, and every other value, negative
     * ones included, falls through to onFilterTag3Click.
     */
    public final int kind;

    public final SearchResultFragment fragment;
    public final ItemFilterSearchDisplayBinding option;
    public final SearchFilterLayout layout;

    public SearchFilterClickListener2(SearchResultFragment searchResultFragment, ItemFilterSearchDisplayBinding itemFilterSearchDisplayBinding, SearchFilterLayout searchFilterLayout, int i) {
        this.kind = i;
        this.fragment = searchResultFragment;
        this.option = itemFilterSearchDisplayBinding;
        this.layout = searchFilterLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchResultFragment$mFilterLayout$2$1$1.onFilterTag1Click(this.fragment, this.option, this.layout, view);
                return;
            case 1:
                SearchResultFragment$mFilterLayout$2$1$1.onFilterTag2Click(this.fragment, this.option, this.layout, view);
                return;
            default:
                SearchResultFragment$mFilterLayout$2$1$1.onFilterTag3Click(this.fragment, this.option, this.layout, view);
                return;
        }
    }
}
