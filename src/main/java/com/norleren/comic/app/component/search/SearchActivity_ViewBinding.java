/*
 * Binds SearchActivity's search EditText from the layout and clears it on unbind. A missing or
 * mistyped view id fails when binding.
 */
package com.norleren.comic.app.component.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Falls back to the window decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Guards against unbinding twice; the target reference is dropped before the field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
    }
}
