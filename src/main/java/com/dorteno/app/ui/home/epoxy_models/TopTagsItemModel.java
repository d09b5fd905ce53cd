/*
 * Epoxy model for a full-width tags row built in code as a TopTagsItem. It holds a required
 * StoreRecommend, tracked in a bit set and enforced by addTo, and an optional callback that takes
 * a String. Binding copies both to the view, or on a rebind only those that changed, and
 * handlePostBind then calls the view's setup. unbind detaches the callback, and reset clears both
 * fields and the required-field bit.
 */
package com.dorteno.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import app.model.StoreRecommend;

public final class TopTagsItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Only index 0 is used, marking that recommend was given; addTo checks it and reset clears it.
     */
    public final BitSet setFields = new BitSet(2);

    public StoreRecommend recommend;
    /**
     * Optional, and counted in equals, hashCode and the diffing bind only by whether it is null.
     */
    public Function1 listener = null;

    @Override
    public final void handlePostBind(Object object, int position) {
        TopTagsItem holder = (TopTagsItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has left its values on the view, so setup reads the current recommend
        // and listener.
        holder.setup();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws IllegalStateException when recommend's setter was never called; a null passed to
        // that setter still passes.
        if (!setFields.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full row: with a span count of 4 the item gets all 4.
        return totalSpanCount;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object viewHolder, int position) {
        TopTagsItem holder = (TopTagsItem) viewHolder;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void bind(Object object) {
        TopTagsItem item = (TopTagsItem) object;
        item.setListener(this.listener);
        item.recommend = this.recommend;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View item = new TopTagsItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return item;
    }

    public final TopTagsItemModel withId(String id) {
        super.id(id);
        return this;
    }

    public final TopTagsItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Equal when base state matches, recommend is equal or both are null, and both listeners are
     * null or both are non-null.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof TopTagsItemModel)) {
            return false;
        } else {
            boolean superEquals = super.equals(object);
            if (!superEquals) {
                return false;
            } else {
                TopTagsItemModel other = (TopTagsItemModel) object;

                StoreRecommend recommend = this.recommend;
                Object otherRecommend = other.recommend;
                if (recommend != null) {
                    if (!recommend.equals(otherRecommend)) {
                        return false;
                    }

                } else if (otherRecommend != null) {
                    return false;
                }

                return (this.listener == null) == (other.listener == null);
            }
        }
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int hashCode() {
        // With recommend null and a listener set, this yields (super.hashCode() * 28629151) * 31 +
        // 1, computed with int wraparound.
        int result = super.hashCode() * 28629151;
        StoreRecommend recommend = this.recommend;
        return (result + (recommend != null ? recommend.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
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
        // Layout resources are refused because buildView creates the view; getDefaultLayout throws
        // for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (TopTagsItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (TopTagsItem) view);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing bit 0 makes addTo demand recommend again before the model is reused.
        this.setFields.clear();
        this.recommend = null;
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
        builder.append("TopTagsItemModel_{recommend_StoreRecommend=");
        builder.append(this.recommend);
        builder.append("}");
        return builder.toString() + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        TopTagsItem item = (TopTagsItem) object;
        super.unbind(item);
        // Detaching the callback keeps a recycled view from calling this model's listener;
        // recommend stays on the view.
        item.setListener((Function1) null);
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
     * A previous model of another type means a full copy. Otherwise the listener is set only when
     * its null-ness differs, and recommend only when it is not equal, so old and new non-null
     * listeners leave the old one on the view.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        TopTagsItem holder = (TopTagsItem) object;
        if (!(previousModel instanceof TopTagsItemModel)) {
            holder.setListener(this.listener);
            holder.recommend = this.recommend;
        } else {
            TopTagsItemModel previous = (TopTagsItemModel) previousModel;
            Function1 listener = this.listener;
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
        }

    }

    /**
     * Sets the required bit, then calls onMutation, then stores the value.
     */
    public TopTagsItemModel recommend(StoreRecommend recommend) {
        setFields.set(0);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    /**
     * The callback takes a String; no bit is set, so it stays optional.
     */
    public TopTagsItemModel listener(Function1<? super String, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }
}
