/*
 * Describes one full-width reading-status row for an Epoxy list. It copies a book, its last-page
 * info and an optional no-argument callback onto an EndBookStatusItem view. The book and
 * lastPageBookInfo must be set before the model is added to a controller. Binding pushes all
 * values or only the changed ones, then handlePostBind calls bindStatus so the view works from the
 * complete state; unbind removes the callback.
 */
package com.dorteno.app.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model.Book;
import app.model.LastPageBookInfo;

public final class EndBookStatusItemModel extends EpoxyModel<EndBookStatusItem> implements GeneratedModel<EndBookStatusItem> {

    /**
     * Bit 0 marks lastPageBookInfo and bit 1 marks book, and addTo checks both. The listener sets
     * no bit.
     */
    public final BitSet assignedFields = new BitSet(3);

    public LastPageBookInfo lastPageBookInfo;

    public Book book;

    public Function0<Unit> listener = null;

    @java.lang.Override
    public void handlePostBind(EndBookStatusItem view, int position) {
        // Throws if the model changed during binding. Only after that is bindStatus called, so it
        // sees the book, info and listener that bind has just assigned.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindStatus();
    }

    /**
     * Full bind: copies all three values, used when there is no earlier model to compare with.
     */
    @java.lang.Override
    public void bind(EndBookStatusItem object) {
        object.book = book;
        object.setListener(listener);
        object.lastPageBookInfo = lastPageBookInfo;
    }

    @java.lang.Override
    public void bind(EndBookStatusItem object, EpoxyModel<?> previousModel) {
        // With no comparable previous model, all three values are copied.
        if (!(previousModel instanceof EndBookStatusItemModel)) {
            object.book = book;
            object.setListener(listener);
            object.lastPageBookInfo = lastPageBookInfo;
            return;
        }
        EndBookStatusItemModel that = (EndBookStatusItemModel) previousModel;
        // Book and info are compared with equals. The listener is compared only by null-ness, so
        // replacing one non-null listener with another triggers no setListener call.
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            object.book = book;
        }
        if (((listener == null) != (that.listener == null))) {
            object.setListener(listener);
        }
        if ((lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null)) {
            object.lastPageBookInfo = lastPageBookInfo;
        }
    }

    @java.lang.Override
    public void unbind(EndBookStatusItem object) {
        // Only the listener is cleared; the book and info stay on the view until the next bind.
        super.unbind(object);
        object.setListener(null);
    }

    @java.lang.Override
    public void addTo(EpoxyController controller) {
        // After registering, book is checked before lastPageBookInfo, so a model missing both
        // reports the book.
        super.addTo(controller);
        addWithDebugValidation(controller);
        {
            if (!assignedFields.get(1)) {
                throw new IllegalStateException("A value is required for book");
            }
            if (!assignedFields.get(0)) {
                throw new IllegalStateException("A value is required for lastPageBookInfo");
            }
        }
    }

    public EndBookStatusItemModel lastPageBookInfo(LastPageBookInfo lastPageBookInfo) {
        // Rejecting null here means a set bit 0 always marks a non-null value.
        if (lastPageBookInfo == null) {
            throw new IllegalArgumentException("lastPageBookInfo cannot be null");
        }
        assignedFields.set(0);
        onMutation();
        this.lastPageBookInfo = lastPageBookInfo;
        return this;
    }

    public EndBookStatusItemModel book(Book book) {
        if (book == null) {
            throw new IllegalArgumentException("book cannot be null");
        }
        assignedFields.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * Accepts null and sets no bit, so the row can have no callback.
     */
    public EndBookStatusItemModel listener(Function0<Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public EndBookStatusItemModel withDefaultId() {
        // Uses a fixed string id, so two models built this way in one controller would carry the
        // same id.
        super.id("endBookStatusItem");
        return this;
    }

    @java.lang.Override
    public int getViewType() {
        return 0;
    }

    @java.lang.Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row; with 4 spans per row this returns 4.
        return totalSpanCount;
    }

    @java.lang.Override
    public void onVisibilityStateChanged(int visibilityState,
            EndBookStatusItem view) {
        // Only defers to the base class; this row fires no visibility callbacks.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth,
            EndBookStatusItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
            visibleWidth, view);
    }

    @java.lang.Override
    public void handlePreBind(EpoxyViewHolder holder,
            EndBookStatusItem view, int position) {
        // Catches changes made between addTo and the start of binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @java.lang.Override
    public int getDefaultLayout() {
        // The view comes from buildView, so no layout id applies; layout(int) refuses one as well.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @java.lang.Override
    public android.view.View buildView(android.view.ViewGroup parent) {
        View view = new EndBookStatusItem(parent.getContext());
        // Takes the parent's full width and wraps its content height, with margin params so a
        // parent can set margins.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    @java.lang.Override
    public EndBookStatusItemModel reset() {
        // Clears the bits and every value, so book and lastPageBookInfo must be set again before
        // addTo.
        assignedFields.clear();
        lastPageBookInfo = null;
        book = null;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * This and the show and id overloads below only narrow the return type for chaining.
     */
    @java.lang.Override
    public EndBookStatusItemModel hide() {
        super.hide();
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel show() {
        super.show();
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel id(long id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel id(java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel id(java.lang.CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel id(java.lang.CharSequence key, java.lang.CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel id(java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @java.lang.Override
    public EndBookStatusItemModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @java.lang.Override
    public EndBookStatusItemModel spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @java.lang.Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EndBookStatusItemModel)) return false;
        // Base equality is checked first, then info and book with equals, and the listener only by
        // null-ness.
        if (!super.equals(o)) return false;
        EndBookStatusItemModel that = (EndBookStatusItemModel) o;
        if (lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null) return false;
        if (book != null ? !book.equals(that.book) : that.book != null) return false;
        if (((listener == null) != (that.listener == null))) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // 923521 == 31^4
        int _result = super.hashCode() * 923521;
        // Each step computes result = 31 * result + value, wrapping on overflow. With a base hash
        // of 0, both objects null and a listener set, the steps give 0, 0, then 1.
        _result = 31 * _result + (lastPageBookInfo != null ? lastPageBookInfo.hashCode() : 0);
        _result = 31 * _result + (book != null ? book.hashCode() : 0);
        _result = 31 * _result + (listener != null ? 1 : 0);
        return _result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Prints only the info and the book; the listener is left out.
        return "EndBookStatusItemModel_{" +
            "lastPageBookInfo_LastPageBookInfo=" + lastPageBookInfo +
            ", book_Book=" + book +
            "}" + super.toString();
    }
}
