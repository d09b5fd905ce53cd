/*
 * Epoxy model for one book row that builds a BookGridItem in code instead of from a layout
 * resource and spans the whole grid width. Chained setters store values and mark the required ones
 * in a bit set, and addTo rejects the model unless book, recommend and sensorData were set.
 * Binding copies the fields and listeners onto the view; on a rebind it copies only those that
 * differ from the previous model, and handlePostBind then calls the view's bind. Visibility-state
 * callbacks forward chosen states to the view's two visibility listeners, and unbind detaches
 * every listener from the view.
 */
package com.dorteno.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.dorteno.app.ui.home.ItemSensorData;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

import com.dorteno.app.ui.home.ItemClickListener;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookGridItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Indices 1, 2 and 3 record that book, recommend and sensorData went through their setters;
     * addTo checks them and reset clears them.
     */
    public final BitSet setFields = new BitSet(7);

    /**
     * Counted in equals and hashCode, so a new position marks the model as changed, but bind never
     * copies it onto the view.
     */
    public int realPos = 0;
    public Book book;
    public StoreRecommend recommend;
    public ItemSensorData sensorData;
    /**
     * All three listeners count in equals, hashCode and the diffing bind only by whether they are
     * null, so swapping one non-null callback for another is not seen as a change.
     */
    public Function2 visibleChangeListener = null;
    public Function2 fullVisibleChangeListener = null;
    public ItemClickListener listener = null;

    @Override
    public final void handlePostBind(Object object, int position) {
        BookGridItem holder = (BookGridItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the fields were copied to the view, so the view's bind works from the new
        // book, recommend and sensor data.
        holder.bind();
    }

    /**
     * Registers the model first, then throws IllegalStateException for the first unset required
     * field, checking book, then sensorData, then recommend. Only the bit is tested, so a setter
     * called with null still counts as set.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!setFields.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!setFields.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object viewHolder, int position) {
        BookGridItem holder = (BookGridItem) viewHolder;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void bind(Object object) {
        // Plain bind with no previous model pushes every field and listener onto the view, null or
        // not.
        BookGridItem item = (BookGridItem) object;
        item.setVisibleChangeListener(this.visibleChangeListener);
        item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        item.book = this.book;
        item.sensorData = this.sensorData;
        item.setListener(this.listener);
        item.recommend = this.recommend;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View item = new BookGridItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the parent's full width
        // and its height comes from its content.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return item;
    }

    /**
     * withId and withSpanSizeOverride call the same base methods as id and spanSizeOverride but
     * return BookGridItemModel for chaining.
     */
    public final BookGridItemModel withId(String id) {
        super.id(id);
        return this;
    }

    public final BookGridItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Compares base state, realPos, and book, recommend and sensorData by equals, where null
     * matches only null; listeners are compared only by null-ness. Two models alike except that
     * one has a listener and the other has none are unequal, while two different non-null
     * listeners compare equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof BookGridItemModel)) {
            return false;
        } else {
            boolean superEquals = super.equals(object);
            if (!superEquals) {
                return false;
            } else {
                BookGridItemModel other = (BookGridItemModel) object;

                if (this.realPos != other.realPos) {
                    return false;
                } else {
                    Book book = this.book;
                    Book otherBook = other.book;
                    if (book != null) {
                        if (!book.equals(otherBook)) {
                            return false;
                        }

                    } else if (otherBook != null) {
                        return false;
                    }

                    StoreRecommend recommend = this.recommend;
                    Object otherRecommend = other.recommend;
                    if (recommend != null) {
                        if (!recommend.equals(otherRecommend)) {
                            return false;
                        }

                    } else if (otherRecommend != null) {
                        return false;
                    }

                    ItemSensorData sensorData = this.sensorData;
                    ItemSensorData otherSensorData = other.sensorData;
                    if (sensorData != null) {
                        if (!sensorData.equals(otherSensorData)) {
                            return false;
                        }

                    } else if (otherSensorData != null) {
                        return false;
                    }

                    if ((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
                        return false;
                    } else if ((this.fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) {
                        return false;
                    } else {
                        return (this.listener == null) == (other.listener == null);
                    }
                }
            }
        }
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id to return; layout(int) throws
        // for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals. realPos is added to the scaled base hash, each object
        // field adds its hashCode (or 0 when null) before the next multiply by 31, and each
        // listener adds 1 when present or 0. With every object field and listener null, the chain
        // only multiplies by 31, so the result rests on the base hash and realPos alone, wrapping
        // on int overflow.
        int result = (super.hashCode() * 28629151 + realPos) * 31;
        Book book = this.book;
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        StoreRecommend recommend = this.recommend;
        result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
        ItemSensorData sensorData = this.sensorData;
        return (((result + (sensorData != null ? sensorData.hashCode() : 0)) * 31
                + (visibleChangeListener != null ? 1 : 0)) * 31
                + (fullVisibleChangeListener != null ? 1 : 0)) * 31
                + (listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        // Reads the view's book, then passes the visibility measures unchanged to the base model.
        BookGridItem item = (BookGridItem) view;
        String title = item.getBook().getName();
        int bookId = item.getBook().getId();
        System.identityHashCode(item);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        BookGridItem item = (BookGridItem) view;
        // States 3 and 4 report full visibility, 5 and 6 partial visibility.
        switch (visibilityState) {
            // States 0 to 2, and any state not listed, invoke no listener.
            case 0: {
                String title = item.getBook().getName();
                int bookId = item.getBook().getId();
                break;
            }
            case 1: {
                String title = item.getBook().getName();
                int bookId = item.getBook().getId();
                break;
            }
            case 2: {
                String title = item.getBook().getName();
                int bookId = item.getBook().getId();
                break;
            }
            case 3: {
                // State 3 sends false and state 4 sends true to the full-visibility listener, each
                // with the view's sensor data. The listener is read from the view, which holds
                // whatever bind last set, and a null listener is skipped.
                Function2 fullListener = item.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.FALSE, item.getSensorData());
                }
                String title = item.getBook().getName();
                int bookId = item.getBook().getId();
                break;
            }
            case 4: {
                Function2 fullListener = item.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.TRUE, item.getSensorData());
                }
                String title = item.getBook().getName();
                int bookId = item.getBook().getId();
                break;
            }
            case 5: {
                // State 5 sends true and state 6 sends false to the visible listener, again read
                // from the view along with its sensor data.
                Function2 visibleListener = item.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, item.getSensorData());
                }
                String title = item.getBook().getName();
                int bookId = item.getBook().getId();
                break;
            }
            case 6: {
                Function2 visibleListener = item.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, item.getSensorData());
                }
                String title = item.getBook().getName();
                int bookId = item.getBook().getId();
                break;
            }
            default: {
                item.getClass();
                break;
            }
        }
        // The base callback runs after any listener call, for every state including unlisted ones.
        super.onVisibilityStateChanged(visibilityState, item);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing setFields makes addTo demand book, recommend and sensorData again before the
        // model is reused.
        this.setFields.clear();
        this.realPos = 0;
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BookGridItemModel_{realPos_Int=");
        builder.append(this.realPos);
        builder.append(", book_Book=");
        builder.append(this.book);
        builder.append(", recommend_StoreRecommend=");
        builder.append(this.recommend);
        builder.append(", sensorData_ItemSensorData=");
        builder.append(this.sensorData);
        builder.append("}");
        // The listeners are left out, and the base model's text is appended after the closing
        // brace.
        return builder.toString() + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        BookGridItem item = (BookGridItem) object;
        super.unbind(item);
        // After the base unbind, all three listeners are detached so a recycled view does not call
        // back into this model's callbacks. Book, recommend and sensor data stay on the view.
        item.setVisibleChangeListener((Function2) null);
        item.setFullVisibleChangeListener((Function2) null);
        item.setListener((ItemClickListener) null);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id, long id2) {
        super.id(id, id2);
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
    public final EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    /**
     * Diffing bind: when the previous model is also a BookGridItemModel, a value is pushed only if
     * it differs. Book, sensorData and recommend are compared by equals, and listeners by
     * null-ness. If the old and new listeners are both non-null, the view keeps the old one.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        BookGridItem holder = (BookGridItem) object;
        // A previous model of another type gives nothing to compare against, so every value is
        // copied.
        if (!(previousModel instanceof BookGridItemModel)) {
            holder.setVisibleChangeListener(this.visibleChangeListener);
            holder.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            holder.book = this.book;
            holder.sensorData = this.sensorData;
            holder.setListener(this.listener);
            holder.recommend = this.recommend;
        } else {
            BookGridItemModel previous = (BookGridItemModel) previousModel;
            Function2 visibleListener = this.visibleChangeListener;
            if ((visibleListener == null) != (previous.visibleChangeListener == null)) {
                holder.setVisibleChangeListener(visibleListener);
            }

            Function2 fullListener = this.fullVisibleChangeListener;
            if ((fullListener == null) != (previous.fullVisibleChangeListener == null)) {
                holder.setFullVisibleChangeListener(fullListener);
            }

            Book book = this.book;
            Book previousBook = previous.book;
            if (book != null) {
                if (!book.equals(previousBook)) {
                    holder.book = this.book;
                }
            } else if (previousBook != null) {
                holder.book = this.book;
            }

            ItemSensorData sensorData = this.sensorData;
            ItemSensorData previousSensorData = previous.sensorData;
            if (sensorData != null) {
                if (!sensorData.equals(previousSensorData)) {
                    holder.sensorData = this.sensorData;
                }
            } else if (previousSensorData != null) {
                holder.sensorData = this.sensorData;
            }

            ItemClickListener listener = this.listener;
            if ((listener == null) != (previous.listener == null)) {
                holder.setListener(listener);
            }

            StoreRecommend recommend = this.recommend;
            Object previousRecommend = previous.recommend;
            if (recommend != null) {
                if (!recommend.equals(previousRecommend)) {
                    holder.recommend = this.recommend;
                }
            } else if (previousRecommend != null) {
                holder.recommend = this.recommend;
            }

            // A changed realPos only calls getClass on the view; nothing is written to it.
            if (this.realPos != previous.realPos) {
                holder.getClass();
            }
        }

    }

    /**
     * The book, recommend and sensorData setters each set their bit first, then call onMutation,
     * then store the value.
     */
    public BookGridItemModel book(Book book) {
        setFields.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public BookGridItemModel recommend(StoreRecommend recommend) {
        setFields.set(2);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public BookGridItemModel sensorData(ItemSensorData sensorData) {
        setFields.set(3);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * realPos and the listener setters set no bit, so addTo never requires them.
     */
    public BookGridItemModel realPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public BookGridItemModel listener(ItemClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Called by onVisibilityStateChanged for states 5 and 6 with a Boolean and the view's sensor
     * data, once bind has put it on the view.
     */
    public BookGridItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    /**
     * Called by onVisibilityStateChanged for states 3 and 4 with a Boolean and the view's sensor
     * data.
     */
    public BookGridItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.fullVisibleChangeListener = listener;
        return this;
    }
}
