/*
 * Adapts OnChildViewClickListener callbacks to static item-click handlers on SearchFilterLayout,
 * passing the layout and the clicked child view; the first view and the position argument are not
 * used.
 */
package com.dorteno.app.ui.search.result;

import android.view.View;

import listener.OnChildViewClickListener;

public final class SearchFilterItemListener implements OnChildViewClickListener {
    public final int kind;

    public final SearchFilterLayout layout;

    public SearchFilterItemListener(SearchFilterLayout searchFilterLayout, int i) {
        this.kind = i;
        this.layout = searchFilterLayout;
    }

    @Override // listener.OnChildViewClickListener
    public final void onChildViewClick(View view, View view2, int position) {
        // Kind 0 selects onTagItemClick, 1 onFormItemClick, and any other value onSelectItemClick.
        switch (this.kind) {
            case 0:
                SearchFilterLayout.onTagItemClick(this.layout, view2);
                return;
            case 1:
                SearchFilterLayout.onFormItemClick(this.layout, view2);
                return;
            default:
                SearchFilterLayout.onSelectItemClick(this.layout, view2);
                return;
        }
    }
}
