/*
 * Builds a BookGenreListItem view in code at full width and pushes a SearchBook, an ItemSensorData
 * and three callbacks onto it. Each setter calls onMutation and stores its value, and the book and
 * sensorData setters also set a bit in assignedAttributes, which addTo checks so that neither can
 * be left out. When the previous model bound to the view is also a BookGenreListItemModel, bind
 * pushes only what differs: book and sensorData are compared with equals, and the callbacks only
 * by whether they are null. equals and hashCode use the same rule, so a new lambda instance on its
 * own is not a change. Epoxy's visibility callbacks are forwarded to the view before the
 * superclass sees them.
 */
package com.dorteno.app.ui.genre.more;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.ItemSensorData;

import java.util.BitSet;

import app.model.SearchBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Model for com.dorteno.app.ui.genre.more.BookGenreListItem.
 */
public final class BookGenreListItemModel extends EpoxyModel<BookGenreListItem>
        implements GeneratedModel<BookGenreListItem> {

    /**
     * The book setter sets bit 1 and the sensorData setter sets bit 2, and addTo checks those two
     * bits; reset clears every bit.
     */
    public final BitSet assignedAttributes = new BitSet(6);
    public SearchBook book;
    public ItemSensorData sensorData;
    /**
     * The three callbacks stay null unless their setters run, and a null callback is handed to the
     * view as null.
     */
    public Function1 listener = null;
    public Function1 flItemClickListener = null;
    public Function2 visibleChangeListener = null;

    @Override
    public void handlePostBind(BookGenreListItem item, int position) {
        // This fails if the model's state changed after it was added, because the diff relies on
        // that state staying fixed. bindBook runs after bind has pushed the fields, so it sees the
        // new book and sensorData.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bindBook();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookGenreListItem item, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // A missing book or sensorData throws IllegalStateException. The bit is set even when the
        // value passed is null, so calling book(null) still passes this check.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        BookGenreListItem view = new BookGenreListItem(parent.getContext());
        // The width matches the parent and the height wraps its content. These parameters are
        // needed because no layout resource is used: getDefaultLayout and layout both throw.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(BookGenreListItem item) {
        // A full bind pushes all five values, whatever the view held before.
        item.setVisibleChangeListener(visibleChangeListener);
        item.setFlItemClick(flItemClickListener);
        item.book = book;
        item.sensorData = sensorData;
        item.setListener(listener);
    }

    @Override
    public void bind(BookGenreListItem item, EpoxyModel<?> previousModel) {
        // A previous model of another type gets the full bind. Only a BookGenreListItemModel can
        // be compared field by field.
        if (!(previousModel instanceof BookGenreListItemModel)) {
            item.setVisibleChangeListener(visibleChangeListener);
            item.setFlItemClick(flItemClickListener);
            item.book = book;
            item.sensorData = sensorData;
            item.setListener(listener);
            return;
        }

        BookGenreListItemModel that = (BookGenreListItemModel) previousModel;
        // Callbacks are compared only by null-ness. If the old and new listeners are both non-null
        // but are different lambdas, the view keeps the old one.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            item.setVisibleChangeListener(visibleChangeListener);
        }
        if ((flItemClickListener == null) != (that.flItemClickListener == null)) {
            item.setFlItemClick(flItemClickListener);
        }
        // This is a null-safe equals. The book is replaced only when it is not equal to the
        // previous one, and the same holds for sensorData below.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            item.book = book;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            item.sensorData = sensorData;
        }
        if ((listener == null) != (that.listener == null)) {
            item.setListener(listener);
        }
    }

    @Override
    public void unbind(BookGenreListItem item) {
        // Only the three callbacks are cleared, so the recycled view keeps no handlers. book and
        // sensorData stay on the view until the next bind overwrites them.
        super.unbind(item);
        item.setListener(null);
        item.setFlItemClick(null);
        item.setVisibleChangeListener(null);
    }

    public BookGenreListItemModel withId(String id) {
        super.id(id);
        return this;
    }

    /** Required: the book the row shows. */
    public BookGenreListItemModel book(SearchBook book) {
        // The bit is set before the value is stored. onMutation is Epoxy's guard against changing
        // a model that has already been added.
        assignedAttributes.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    /** Required: what the row reports when it is seen. */
    public BookGenreListItemModel sensorData(ItemSensorData sensorData) {
        assignedAttributes.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public BookGenreListItemModel listener(Function1<? super SearchBook, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookGenreListItemModel flItemClick(Function1<? super String, Unit> flItemClick) {
        onMutation();
        this.flItemClickListener = flItemClick;
        return this;
    }

    public BookGenreListItemModel visibleChangeListener(
            Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view is created in buildView, so the layout-resource paths throw instead of
        // returning an id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public BookGenreListItemModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public BookGenreListItemModel id(Number... _epoxyIdHashCodeValues) {
        super.id(_epoxyIdHashCodeValues);
        return this;
    }

    @Override
    public BookGenreListItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BookGenreListItemModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public BookGenreListItemModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public BookGenreListItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BookGenreListItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public BookGenreListItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public BookGenreListItemModel reset() {
        // Clearing the bits means that addTo throws again until book and sensorData are set anew.
        assignedAttributes.clear();
        book = null;
        sensorData = null;
        listener = null;
        flItemClickListener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public BookGenreListItemModel show() {
        super.show();
        return this;
    }

    @Override
    public BookGenreListItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BookGenreListItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BookGenreListItemModel)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        BookGenreListItemModel that = (BookGenreListItemModel) o;

        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((flItemClickListener == null) != (that.flItemClickListener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // 887503681 is 31^6: the attributes before book contribute zero
        int result = super.hashCode() * 887503681;
        // book adds its hash directly, and each later attribute shifts the total by 31; a callback
        // adds 1 if set and 0 if not. With a superclass hash of 0, a book hash of 5, a sensorData
        // hash of 2 and all callbacks set, the steps are 5, 157, 4868, 150909 and 4678180, and int
        // overflow wraps.
        result = result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (flItemClickListener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only book and sensorData are printed, never the callbacks; realPos_Int=0 is a fixed
        // literal.
        return "BookGenreListItemModel_{" +
                "realPos_Int=0" +
                ", book_Book=" + book +
                ", sensorData_ItemSensorData=" + sensorData +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookGenreListItem item) {
        // The view logs its binding root on every visibility change, then the superclass is
        // called.
        item.logBindingRoot();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BookGenreListItem item) {
        // Epoxy's visibility state int goes to the view's onEvent before the superclass handles
        // it.
        item.onEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, item);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item takes the whole span count, so in a grid of 3 spans it gets 3 and fills the
        // row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0.
        return 0;
    }

}
