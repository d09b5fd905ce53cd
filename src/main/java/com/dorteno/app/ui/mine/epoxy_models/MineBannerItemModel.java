/*
 * Describes one full-width banner row for an Epoxy list, backed by an operation list value that
 * must be supplied through act before the model is added. bind places that value and two listeners
 * on the view built in buildView, and handlePostBind then has the view bind its banners.
 * Visibility state changes go to the view's banner handling before the base class sees them. A
 * BitSet records whether act was called; reset clears it with every field, so each reuse must call
 * act again.
 */
package com.dorteno.app.ui.mine.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.ActOperationList;

import listener.FullVisibleChangeListener;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public final class MineBannerItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Listener fields are public and assigned directly; null means no listener.
     */
    public Function1 listener = null;
    public ActOperationList act_ActOperationList;
    // Bit 0 marks that the required act value has been set.
    public final BitSet assignedAttributes = new BitSet(3);
    public FullVisibleChangeListener visibilityChangeListener = null;

    @Override
    public final void handlePostBind(Object o, int i) {
        MineBannerItem mineBannerItem = (MineBannerItem) o;
        // bind has already stored act and the listeners, so bindBanners works on this model's
        // value. The state check first fails if the model changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        mineBannerItem.bindBanners();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-value check runs after super.addTo and the debug validation. The exception
        // therefore comes out of addTo itself when act was not called since construction or reset.
        if (this.assignedAttributes.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for act");
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object o, int i) {
        // Throws if the model changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object o) {
        MineBannerItem mineBannerItem = (MineBannerItem) o;
        // act is a public field on the view, written directly rather than through a setter.
        mineBannerItem.act = this.act_ActOperationList;
        mineBannerItem.setVisibleChangeListener(this.visibilityChangeListener);
        mineBannerItem.setListener(this.listener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Built in code as a row that fills the parent's width and wraps its content height.
        View view = new MineBannerItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /** Sets the required act and marks it as set for addTo. */
    public final MineBannerItemModel act(ActOperationList act) {
        // The bit is set no matter what the value is, so act(null) also passes the addTo check.
        this.assignedAttributes.set(0);
        this.act_ActOperationList = act;
        return this;
    }

    public final MineBannerItemModel withDefaultId() {
        // This is a fixed id, so every banner model built with this helper shares the same id.
        super.id("mineBannerItem");
        return this;
    }

    public final MineBannerItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Chaining form of spanSizeOverride that keeps the MineBannerItemModel type.
        super.spanSizeOverride(callback);
        return this;
    }

    // Listeners are compared only by whether they are set.
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MineBannerItemModel)) {
            return false;
        }
        if (super.equals(obj)) {
            MineBannerItemModel that = (MineBannerItemModel) obj;
            that.getClass();
            // The act value counts by content, and null is equal only to null.
            if (this.act_ActOperationList != null) {
                if (!this.act_ActOperationList.equals(that.act_ActOperationList)) {
                    return false;
                }
            } else if (that.act_ActOperationList != null) {
                return false;
            }
            if ((this.visibilityChangeListener == null) != (that.visibilityChangeListener == null)) {
                return false;
            }
            if ((this.listener == null) != (that.listener == null)) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView and never from a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 1;
        // Only the act value contributes its own hash, and each listener adds 1 if set and 0 if
        // not, matching what equals compares. Example with super hash h, act hash a and both
        // listeners set: ((h*28629151 + a)*31 + 1)*31 + 1, in wrapping int arithmetic.
        int result = ((super.hashCode() * 28629151) + (this.act_ActOperationList != null ? this.act_ActOperationList.hashCode() : 0)) * 31;
        if (this.visibilityChangeListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        result = (result + i) * 31;
        if (this.listener == null) {
            i2 = 0;
        }
        return result + i2;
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
    public final EpoxyModel id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, (MineBannerItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        MineBannerItem bannerItem = (MineBannerItem) obj;
        // The view reacts to the new visibility state first, then the base class does its own
        // handling with the same state.
        bannerItem.handleBannerAction(visibilityState);
        super.onVisibilityStateChanged(visibilityState, bannerItem);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the BitSet means a reused model must call act again before addTo accepts it.
        this.assignedAttributes.clear();
        this.act_ActOperationList = null;
        this.visibilityChangeListener = null;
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
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full count, so the banner fills a grid row.
        return totalSpanCount;
    }

    @Override
    public final String toString() {
        // Prints the act value only; the listeners are omitted.
        return "MineBannerItemModel_{act_ActOperationList=" + this.act_ActOperationList + "}" + super.toString();
    }

    @Override
    public final void unbind(Object o) {
        MineBannerItem mineBannerItem = (MineBannerItem) o;
        super.unbind(mineBannerItem);
        // act stays on the view; only the two listeners are taken off.
        mineBannerItem.setVisibleChangeListener(null);
        mineBannerItem.setListener(null);
    }

    // Only pushes the values that differ from the previously bound model.
    @Override
    public final void bind(Object o, EpoxyModel previousModel) {
        MineBannerItem mineBannerItem = (MineBannerItem) o;
        // Without a previous banner model to compare against, all three values are written.
        if (!(previousModel instanceof MineBannerItemModel)) {
            mineBannerItem.act = this.act_ActOperationList;
            mineBannerItem.setVisibleChangeListener(this.visibilityChangeListener);
            mineBannerItem.setListener(this.listener);
            return;
        }
        MineBannerItemModel that = (MineBannerItemModel) previousModel;
        // act is rewritten when it differs by equals, including a change from set to null.
        if (this.act_ActOperationList != null) {
            if (!this.act_ActOperationList.equals(that.act_ActOperationList)) {
                mineBannerItem.act = this.act_ActOperationList;
            }
        } else if (that.act_ActOperationList != null) {
            mineBannerItem.act = this.act_ActOperationList;
        }
        // Each listener goes to the view only when it changes between null and non-null, so a new
        // non-null listener replacing a non-null one is not written.
        if ((this.visibilityChangeListener == null) != (that.visibilityChangeListener == null)) {
            mineBannerItem.setVisibleChangeListener(this.visibilityChangeListener);
        }
        if ((this.listener == null) != (that.listener == null)) {
            mineBannerItem.setListener(this.listener);
        }
    }
}
