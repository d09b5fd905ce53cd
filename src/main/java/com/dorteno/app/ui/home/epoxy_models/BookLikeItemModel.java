/*
 * Describes one book row in an Epoxy list and builds and fills the BookLikeItem view for it.
 * Callers chain the book, sensorData and listener setters. Each setter passes through onMutation,
 * and the first two mark setFlags so that addTo throws unless both were called. Binding copies the
 * model's fields onto the view, either all of them through bindItem or, given the previous model,
 * only those that differ. handlePostBind then calls view.bind(). Epoxy's visibility states are
 * passed to the view's listeners together with the row's sensorData, and unbind detaches every
 * listener.
 */
package com.dorteno.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import com.dorteno.app.ui.home.ItemSensorData;

import app.model.Book;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookLikeItemModel extends EpoxyModel
        implements GeneratedModel {
    // Set by callers for required props: bit 1 = book, bit 2 = sensorData
    public final BitSet setFlags = new BitSet(7);
    public Book book;
    public ItemSensorData sensorData;
    /**
     * The listener fields are compared only by whether they are null, in equals, in hashCode and
     * in the diffing bind. Swapping one non-null lambda for another therefore never counts as a
     * change.
     */
    public Function2 listener = null;
    public Function1 tagListener = null;
    public Function2 visibleChangeListener = null;

    @Override
    public final int getDefaultLayout() {
        // buildView builds the view in code, so there is no layout resource to report and Epoxy
        // must not ask this model for one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added first and the required-value checks run after that, so a missing
        // value makes the controller's build throw IllegalStateException. A flag only records that
        // the setter ran, so book(null) still passes.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public final void bind(Object object) {
        bindItem((BookLikeItem) object);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        BookLikeItem viewToBind = (BookLikeItem) object;
        // A previous model of another class gives nothing to compare, so every field is written
        // through bindItem.
        if (!(previousModel instanceof BookLikeItemModel)) {
            bindItem(viewToBind);
            return;
        }
        BookLikeItemModel that = (BookLikeItemModel) previousModel;
        // Only values that differ from the previous model are pushed. Book and sensorData are
        // compared with equals and listeners only by nullness, so a new non-null listener
        // replacing an old non-null one is not set again here.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            viewToBind.setVisibleChangeListener(visibleChangeListener);
        }
        if ((book == null) != (that.book == null) || (book != null && !book.equals(that.book))) {
            viewToBind.book = book;
        }
        if ((sensorData == null) != (that.sensorData == null) || (sensorData != null && !sensorData.equals(that.sensorData))) {
            viewToBind.sensorData = sensorData;
        }
        if ((listener == null) != (that.listener == null)) {
            viewToBind.setListener(listener);
        }
        if ((tagListener == null) != (that.tagListener == null)) {
            viewToBind.setTagListener(tagListener);
        }
    }

    @Override
    public final void unbind(Object object) {
        BookLikeItem viewToBind = (BookLikeItem) object;
        // All listeners are cleared, including the full-visibility one held on the view, so a
        // recycled view does not call back for a row it no longer shows.
        super.unbind(viewToBind);
        viewToBind.setListener(null);
        viewToBind.setTagListener(null);
        viewToBind.setVisibleChangeListener(null);
        viewToBind.setFullVisibleChangeListener(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        BookLikeItem view = (BookLikeItem) object;
        String title = view.getBook().getName();
        int id = view.getBook().getId();
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        BookLikeItem view = (BookLikeItem) object;
        // Every branch reads view.getBook(), so the view must hold a non-null book when Epoxy
        // reports states 0 to 6. Other state values skip the switch and go straight to super.
        switch (visibilityState) {
            case 0: {
                String title = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
            case 1: {
                String title = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
            case 2: {
                String title = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
            case 3: {
                // States 3 and 4 send false and true to the view's full-visibility listener.
                // States 5 and 6 send true and false to its visibility listener. Each call passes
                // the row's sensorData, and a null listener is skipped.
                Function2 fullVisibleListener = view.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.FALSE, view.getSensorData());
                }
                String title = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
            case 4: {
                Function2 fullVisibleListener = view.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.TRUE, view.getSensorData());
                }
                String title = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
            case 5: {
                Function2 visibleListener = view.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, view.getSensorData());
                }
                String title = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
            case 6: {
                Function2 visibleListener = view.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, view.getSensorData());
                }
                String title = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        BookLikeItem view = (BookLikeItem) object;
        // The fields are already on the view at this point. Validating first means a model altered
        // during bind fails before view.bind() runs on them.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bind();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        BookLikeItem view = (BookLikeItem) object;
        // Only the consistency check runs here; the view is not touched before bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Unlike the id overloads, which return EpoxyModel, this returns the concrete type, so book
     * and sensorData can still be chained after it.
     */
    public final BookLikeItemModel withStringId(String str) {
        super.id(str);
        return this;
    }

    public final BookLikeItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        BookLikeItem bookLikeItem = new BookLikeItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // takes its own height.
        bookLikeItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookLikeItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // super.equals compares the base state kept by EpoxyModel before any field of this class
        // is checked.
        if (!(o instanceof BookLikeItemModel) || !super.equals(o)) {
            return false;
        }
        BookLikeItemModel that = (BookLikeItemModel) o;
        if ((book == null) != (that.book == null)) {
            return false;
        }
        if (book != null && !book.equals(that.book)) {
            return false;
        }
        if ((sensorData == null) != (that.sensorData == null)) {
            return false;
        }
        if (sensorData != null && !sensorData.equals(that.sensorData)) {
            return false;
        }
        // Listeners count only by presence, which matches hashCode adding 1 or 0 for each one.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((tagListener == null) != (that.tagListener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 887503681 == 31^6
        int result = super.hashCode() * 887503681;
        // Each value is folded in by adding it and multiplying by 31, with listeners counted as 1
        // or 0. Example with a base hash of 0, no book or sensorData and only listener set: 0,
        // then 0, then (0+1)*31=31, then 31*31=961, then 961*31=29791. Products past the int range
        // wrap around.
        return ((((((((((result + (book != null ? book.hashCode() : 0)) * 31) + (sensorData != null ? sensorData.hashCode() : 0)) * 31) + (listener != null ? 1 : 0)) * 31) + (tagListener != null ? 1 : 0)) * 31) + (visibleChangeListener != null ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "BookLikeItemModel_{realPos_Int=0, book_Book=" + book + ", sensorData_ItemSensorData=" + sensorData + "}" + super.toString();
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the flags means addTo throws again until book and sensorData are set anew.
        setFlags.clear();
        book = null;
        sensorData = null;
        listener = null;
        tagListener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        // This and the other id, show and hide overloads only forward to EpoxyModel and return
        // this, typed as EpoxyModel, for chaining.
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i2) {
        // Views come only from buildView, so setting a layout id is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Writes every field without comparing anything. The full-visibility listener is set to null
     * because the model holds no value for it, so a view recycled from another row starts without
     * one.
     */
    public final void bindItem(BookLikeItem view) {
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(null);
        view.book = book;
        view.sensorData = sensorData;
        view.setListener(listener);
        view.setTagListener(tagListener);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the full width: with a 3-span grid this returns 3.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // With no layout resource there is no layout id to use as the view type, so 0 is returned.
        return 0;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public BookLikeItemModel book(Book book) {
        // onMutation runs before the field is written, so if it throws, the old book stays in
        // place.
        setFlags.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public BookLikeItemModel sensorData(ItemSensorData sensorData) {
        // As with book, the argument is not checked, so a null sensorData still satisfies addTo.
        setFlags.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /** Set on the view's tagListener: a tag of the book is tapped. */
    public BookLikeItemModel listener(Function1<? super String, Unit> listener) {
        onMutation();
        this.tagListener = listener;
        return this;
    }

    /** Set on the view's listener: the book itself is tapped. */
    public BookLikeItemModel tagListener(Function2<? super Book, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookLikeItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }
}
