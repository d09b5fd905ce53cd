/*
 * Epoxy model for a programmatically built SearchResultItem row: callers set a required book and
 * two optional callbacks through chained setters, add the model to a controller, and Epoxy then
 * calls buildView, bind (full or diffed against the previous model), the pre- and post-bind hooks,
 * the visibility callbacks and unbind. The setters record the state that equals and hashCode read,
 * so the diff sees book changes but only the presence of each callback.
 */
package com.dorteno.app.ui.search.result;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.model.SearchBook;
import com.airbnb.epoxy.EpoxyViewHolder;
import kotlin.Unit;

public final class SearchResultItemModel extends EpoxyModel<SearchResultItem> implements GeneratedModel<SearchResultItem> {
    public SearchBook book;
    public Function1 itemClickListener;
    public Function2 listener;
    /**
     * Records which required properties were set; only bit 1, for book, is set by book() and
     * checked in addTo, and reset clears it.
     */
    public final BitSet setProps = new BitSet(5);

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views come only from buildView, so any request for a layout resource is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        SearchResultItem searchResultItem = new SearchResultItem(viewGroup.getContext());
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the row fills the list width
        // and sizes to its content.
        searchResultItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return searchResultItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is added, so a row built without calling book() fails while the
        // controller builds its models rather than showing an empty item.
        if (!this.setProps.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(SearchResultItem searchResultItem, EpoxyModel<?> previousModel) {
        SearchResultItem searchResultItem2 = searchResultItem;
        // Without a same-type previous model nothing can be compared, so every property is pushed,
        // the same as the single-argument bind.
        if (!(previousModel instanceof SearchResultItemModel)) {
            searchResultItem2.setVisibleChangeListener(null);
            searchResultItem2.setFlItemClick(this.itemClickListener);
            searchResultItem2.book = this.book;
            searchResultItem2.setListener(this.listener);
            return;
        }
        SearchResultItemModel searchResultItemModel = (SearchResultItemModel) previousModel;
        Function1 function1 = this.itemClickListener;
        // Only a change in presence is detected: replacing one non-null click callback with
        // another leaves the view holding the old one.
        if ((function1 == null) != (searchResultItemModel.itemClickListener == null)) {
            searchResultItem2.setFlItemClick(function1);
        }
        SearchBook book2 = this.book;
        // Null-safe equals comparison; the book field is reassigned only when the new book differs
        // from the previous model's.
        if (book2 == null ? searchResultItemModel.book != null : !book2.equals(searchResultItemModel.book)) {
            searchResultItem2.book = this.book;
        }
        Function2 function2 = this.listener;
        if ((function2 == null) != (searchResultItemModel.listener == null)) {
            searchResultItem2.setListener(function2);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(SearchResultItem searchResultItem) {
        SearchResultItem searchResultItem2 = searchResultItem;
        // Clears the visibility-change listener before pushing the model's book and callbacks onto
        // the view.
        searchResultItem2.setVisibleChangeListener(null);
        searchResultItem2.setFlItemClick(this.itemClickListener);
        searchResultItem2.book = this.book;
        searchResultItem2.setListener(this.listener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(SearchResultItem searchResultItem) {
        SearchResultItem searchResultItem2 = searchResultItem;
        super.unbind(searchResultItem2);
        // Detaches both callbacks and the visibility listener and calls clear on getBase(), so a
        // recycled view holds no callbacks from its previous row.
        searchResultItem2.setListener(null);
        searchResultItem2.setFlItemClick(null);
        searchResultItem2.setVisibleChangeListener(null);
        searchResultItem2.getBase().clear();
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(SearchResultItem searchResultItem, int i) {
        SearchResultItem searchResultItem2 = searchResultItem;
        // Epoxy compares the model's current hash with the one recorded when it was added and
        // throws with this message if a setter ran in between; only after that check does the
        // view's onBind run.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        searchResultItem2.onBind();
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, SearchResultItem searchResultItem, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, SearchResultItem searchResultItem) {
        SearchResultItem searchResultItem2 = searchResultItem;
        // The item receives the new visibility state before the base class handles it.
        searchResultItem2.onVisibilityState(i);
        super.onVisibilityStateChanged(i, searchResultItem2);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float f, float f2, int i, int i2, SearchResultItem searchResultItem) {
        SearchResultItem searchResultItem2 = searchResultItem;
        // Notifies the item on every visibility change, whatever visible fractions and sizes are
        // passed in.
        searchResultItem2.onVisible();
        super.onVisibilityChanged(f, f2, i, i2, searchResultItem2);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel hide() {
        super.hide();
        return this;
    }

    /** Required: the book the row shows. */
    public final SearchResultItemModel book(SearchBook book) {
        // Marks book as provided for the addTo check; onMutation lets Epoxy reject changes to a
        // model already added to a controller.
        this.setProps.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public final SearchResultItemModel itemClickListener(kotlin.jvm.functions.Function1<? super String, Unit> itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    public final SearchResultItemModel listener(kotlin.jvm.functions.Function2<? super SearchBook, ? super View, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final SearchResultItemModel withId(String str) {
        // Routes the string through the CharSequence id overload, so the Epoxy id is derived from
        // the string's content.
        super.id(str);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel layout(int i) {
        // Same rule as getDefaultLayout: this row has no layout resource to set.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    // Always spans the full row.
    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        // Epoxy passes the total span count as the first argument, so returning it makes the item
        // take every span of the grid.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final SearchResultItemModel reset() {
        // Clearing the bits means book() must be called again before the next addTo.
        this.setProps.clear();
        this.book = null;
        this.listener = null;
        this.itemClickListener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchResultItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SearchResultItemModel searchResultItemModel = (SearchResultItemModel) obj;
        SearchBook book2 = this.book;
        // Books are compared by equals, the callbacks only by whether each is null, so two models
        // differing only in callback instances compare equal and Epoxy treats the row as
        // unchanged.
        if (book2 == null ? searchResultItemModel.book != null : !book2.equals(searchResultItemModel.book)) {
            return false;
        }
        if ((this.listener == null) != (searchResultItemModel.listener == null)) {
            return false;
        }
        return (this.itemClickListener == null) == (searchResultItemModel.itemClickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int hashCode = super.hashCode();
        SearchBook book2 = this.book;
        // Mirrors equals: the book hash plus one bit per callback. Example: with book null and
        // both callbacks set, the result is (((h*887503681)*31+1)*31+1)*31 for super hash h, with
        // int overflow wrapping.
        return ((((((hashCode * 887503681) + (book2 != null ? book2.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.itemClickListener == null ? 0 : 1)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SearchResultItemModel_{realPos_Int=0, book_SearchBook=");
        sb.append(this.book);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
