/*
 * Describes one full-width recommended-book row for an Epoxy list and copies its state onto an
 * EndBookRecommendTopItem view. Callers chain setters and then add the model to a controller.
 * endPageBook and sensorData are required; selectIndex and the three callbacks are optional. On
 * binding, values go to the view either all at once or only where they differ from the previous
 * model, and handlePostBind then asks the view to update itself. Visibility-state events become
 * calls on the view's visible and full-visible callbacks, each given the view's sensor data, and
 * unbind strips those callbacks from the recycled view.
 */
package com.dorteno.app.ui.reader.end.epoxy_model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.ItemSensorData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.BookInfo2;

public final class EndBookRecommendTopItemModel extends EpoxyModel<EndBookRecommendTopItem> implements GeneratedModel<EndBookRecommendTopItem> {

    /**
     * Records which attributes were set: bit 0 for selectIndex, bit 1 for endPageBook and bit 2
     * for sensorData. addTo checks bits 1 and 2, and the callback setters set no bit.
     */
    public final BitSet assignedFields = new BitSet(6);

    /**
     * Handed to setHighlighted on the view; it stays false unless the selectIndex setter is
     * called.
     */
    public boolean selectIndex = false;

    public BookInfo2 endPageBook;

    public ItemSensorData sensorData;

    /**
     * The callbacks are optional and go straight to the view. The two visibility callbacks take a
     * Boolean flag plus the sensor data.
     */
    public Function1<ItemSensorData, Unit> listener = null;

    public Function2<Boolean, ItemSensorData, Unit> visibleChangeListener = null;

    public Function2<Boolean, ItemSensorData, Unit> fullVisibleChangeListener = null;

    @java.lang.Override
    public void handlePostBind(EndBookRecommendTopItem view, int position) {
        // Throws if a property changed while binding. It runs before updateView, so the view draws
        // only from the state that bind has just set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.updateView();
    }

    /**
     * Full bind: copies every attribute onto the view, for the case where there is no earlier
     * model to compare with.
     */
    @java.lang.Override
    public void bind(EndBookRecommendTopItem object) {
        object.endPageBook = endPageBook;
        object.setVisibleChangeListener(visibleChangeListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.setHighlighted(selectIndex);
        object.sensorData = sensorData;
        object.setListener(listener);
    }

    @java.lang.Override
    public void bind(EndBookRecommendTopItem object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so every attribute is
        // copied as in the one-argument bind.
        if (!(previousModel instanceof EndBookRecommendTopItemModel)) {
            object.endPageBook = endPageBook;
            object.setVisibleChangeListener(visibleChangeListener);
            object.setFullVisibleChangeListener(fullVisibleChangeListener);
            object.setHighlighted(selectIndex);
            object.sensorData = sensorData;
            object.setListener(listener);
            return;
        }
        EndBookRecommendTopItemModel that = (EndBookRecommendTopItemModel) previousModel;
        // From here on only changed attributes are pushed. Book and sensor data are compared with
        // equals, and null on both sides counts as equal.
        if ((endPageBook != null ? !endPageBook.equals(that.endPageBook) : that.endPageBook != null)) {
            object.endPageBook = endPageBook;
        }
        // Callbacks are compared only by whether each is null, so a different non-null callback
        // does not by itself cause a setter call here.
        if (((visibleChangeListener == null) != (that.visibleChangeListener == null))) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if (((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null))) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        if ((selectIndex != that.selectIndex)) {
            object.setHighlighted(selectIndex);
        }
        if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
            object.sensorData = sensorData;
        }
        if (((listener == null) != (that.listener == null))) {
            object.setListener(listener);
        }
    }

    @java.lang.Override
    public void unbind(EndBookRecommendTopItem object) {
        // Detaches all three callbacks so a recycled view keeps none from this row; the book and
        // sensor data fields are left in place.
        super.unbind(object);
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @java.lang.Override
    public void addTo(EpoxyController controller) {
        // The model is registered first, and then the required-field checks run. A model given
        // only selectIndex(true) fails on endPageBook, because that check comes before sensorData.
        super.addTo(controller);
        addWithDebugValidation(controller);
        {
            if (!assignedFields.get(1)) {
                throw new IllegalStateException("A value is required for endPageBook");
            }
            if (!assignedFields.get(2)) {
                throw new IllegalStateException("A value is required for sensorData");
            }
        }
    }

    /**
     * Each setter marks its bit and calls onMutation before storing the value, which lets the
     * library reject changes to a model already added to a controller when validation is on.
     */
    public EndBookRecommendTopItemModel selectIndex(boolean selectIndex) {
        assignedFields.set(0);
        onMutation();
        this.selectIndex = selectIndex;
        return this;
    }

    public EndBookRecommendTopItemModel endPageBook(BookInfo2 endPageBook) {
        // Null is refused at once, so a set bit 1 always means a non-null book.
        if (endPageBook == null) {
            throw new IllegalArgumentException("endPageBook cannot be null");
        }
        assignedFields.set(1);
        onMutation();
        this.endPageBook = endPageBook;
        return this;
    }

    public EndBookRecommendTopItemModel sensorData(ItemSensorData sensorData) {
        if (sensorData == null) {
            throw new IllegalArgumentException("sensorData cannot be null");
        }
        assignedFields.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * The callback setters accept null and set no bit, so a callback can be left out or cleared.
     */
    public EndBookRecommendTopItemModel listener(Function1<ItemSensorData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public EndBookRecommendTopItemModel visibleChangeListener(Function2<Boolean, ItemSensorData, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public EndBookRecommendTopItemModel fullVisibleChangeListener(Function2<Boolean, ItemSensorData, Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    /**
     * Takes a String id and returns this, so it chains like the other id overloads.
     */
    public EndBookRecommendTopItemModel withId(String id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public int getViewType() {
        return 0;
    }

    @java.lang.Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills the whole row in a grid; with 3 spans per row this returns 3.
        return totalSpanCount;
    }

    // Forwards visibility-state changes to the item's listeners.
    @java.lang.Override
    public void onVisibilityStateChanged(int visibilityState, EndBookRecommendTopItem view) {
        // States 3 and 4 report false and true to the full-visible callback, and states 5 and 6
        // report true and false to the visible callback. Any other state calls nothing. Both
        // callbacks are read from the view, so they are whatever the last bind set.
        switch (visibilityState) {
            case 3: {
                Function2<Boolean, ItemSensorData, Unit> fullListener = view.getFullVisibleChangeListener();
                if (null != fullListener) {
                    fullListener.invoke(false, view.getSensorData());
                }
                break;
            }
            case 4: {
                Function2<Boolean, ItemSensorData, Unit> fullListener = view.getFullVisibleChangeListener();
                if (null != fullListener) {
                    fullListener.invoke(true, view.getSensorData());
                }
                break;
            }
            case 5: {
                Function2<Boolean, ItemSensorData, Unit> visibleListener = view.getVisibleChangeListener();
                if (null != visibleListener) {
                    visibleListener.invoke(true, view.getSensorData());
                }
                break;
            }
            case 6: {
                Function2<Boolean, ItemSensorData, Unit> visibleListener = view.getVisibleChangeListener();
                if (null != visibleListener) {
                    visibleListener.invoke(false, view.getSensorData());
                }
                break;
            }
            default:
                break;
        }
        // The base handling runs after the callbacks, whatever the state was.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EndBookRecommendTopItem view) {
        final String name = view.getEndPageBook().getName();
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @java.lang.Override
    public void handlePreBind(EpoxyViewHolder holder, EndBookRecommendTopItem view, int position) {
        // Catches changes made after addTo and before binding begins.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @java.lang.Override
    public int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout id; layout(int) refuses
        // one too.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @java.lang.Override
    public android.view.View buildView(android.view.ViewGroup parent) {
        View view = new EndBookRecommendTopItem(parent.getContext());
        // Wrap-content in both directions, using margin params so a parent can apply margins.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel reset() {
        // Clears the bits first and then restores every attribute to its unset default, so
        // endPageBook and sensorData must be given again before addTo.
        assignedFields.clear();
        selectIndex = false;
        endPageBook = null;
        sensorData = null;
        listener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    /**
     * This and the show and id overloads below only narrow the return type so calls can chain.
     */
    @java.lang.Override
    public EndBookRecommendTopItemModel hide() {
        super.hide();
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel show() {
        super.show();
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel id(long id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel id(java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel id(java.lang.CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel id(java.lang.CharSequence key, java.lang.CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel id(java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @java.lang.Override
    public EndBookRecommendTopItemModel spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @java.lang.Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EndBookRecommendTopItemModel)) return false;
        // Base equality is checked first, then the attributes in declaration order, with callbacks
        // compared only by null-ness.
        if (!super.equals(o)) return false;
        EndBookRecommendTopItemModel that = (EndBookRecommendTopItemModel) o;
        if (selectIndex != that.selectIndex) return false;
        if (endPageBook != null ? !endPageBook.equals(that.endPageBook) : that.endPageBook != null) return false;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) return false;
        if (((listener == null) != (that.listener == null))) return false;
        if (((visibleChangeListener == null) != (that.visibleChangeListener == null))) return false;
        if (((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null))) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // 923521 == 31^4
        int _result = super.hashCode() * 923521;
        // Each step computes result = 31 * result + value in int arithmetic that wraps on
        // overflow. Booleans and callback presence add 1 or 0, and null objects add 0. With a base
        // hash of 0, selectIndex true and everything else null, the steps give 1, 31, 961, 29791,
        // 923521 and 28629151.
        _result = 31 * _result + (selectIndex ? 1 : 0);
        _result = 31 * _result + (endPageBook != null ? endPageBook.hashCode() : 0);
        _result = 31 * _result + (sensorData != null ? sensorData.hashCode() : 0);
        _result = 31 * _result + (listener != null ? 1 : 0);
        _result = 31 * _result + (visibleChangeListener != null ? 1 : 0);
        _result = 31 * _result + (fullVisibleChangeListener != null ? 1 : 0);
        return _result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Lists only the data attributes; the callbacks are left out.
        return "EndBookRecommendTopItemModel_{" +
            "selectIndex_Boolean=" + selectIndex +
            ", endPageBook_EndPageBook=" + endPageBook +
            ", sensorData_ItemSensorData=" + sensorData +
            "}" + super.toString();
    }
}
