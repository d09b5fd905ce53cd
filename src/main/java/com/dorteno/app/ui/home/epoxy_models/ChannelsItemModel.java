/*
 * Shows one StoreRecommend in a full-width ChannelsItem view that is built in code rather than
 * inflated from a layout resource. The caller must set recommend and may set a listener, then adds
 * the model to an EpoxyController; addTo rejects the model if recommend(...) was never called. On
 * binding, bind copies both values onto the view, or copies only what differs from the previously
 * bound model, and handlePostBind then has the view refresh. unbind detaches the callbacks from
 * the view. equals and hashCode only check whether a listener is set, not which one it is.
 */
package com.dorteno.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.StoreRecommend;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class ChannelsItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Copied onto the view's recommend field on bind, and compared through its own equals and
     * hashCode.
     */
    public StoreRecommend recommend;

    // Bit 0 is set once "recommend" has been assigned; addTo requires it.
    public final BitSet changedFlags = new BitSet(2);

    /**
     * Compared only by nullness in equals, hashCode and the diffing bind, so swapping one non-null
     * callback for another does not by itself count as a change.
     */
    public Function2 listener = null;

    @Override
    public void handlePostBind(Object obj, int position) {
        // Runs after bind, so the view refreshes with recommend and listener already in place; the
        // check first throws if the model was mutated while binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((ChannelsItem) obj).refreshChannels();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Bit 0 records that recommend(...) was called, not what it was given, so recommend(null)
        // still passes this check.
        if (!this.changedFlags.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Object obj) {
        ChannelsItem channelsItem = (ChannelsItem) obj;
        // A full bind pushes both values unconditionally, as needed for a freshly built or
        // recycled view.
        channelsItem.setListener(this.listener);
        channelsItem.recommend = this.recommend;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        ChannelsItem item = new ChannelsItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and is
        // only as tall as its content.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return item;
    }

    public ChannelsItemModel withId(String id) {
        super.id(id);
        return this;
    }

    public ChannelsItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelsItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChannelsItemModel that = (ChannelsItemModel) o;
        // Two null recommends match; a null and a non-null one never do.
        if (this.recommend != null ? !this.recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        // Equal when both listeners are null or both are set, whichever callback each holds.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 2, a recommend hash of 5 and a set listener give ((2 * 28629151)
        // + 5) * 31 + 1 = 1775007518; larger inputs overflow and wrap, which hashing tolerates.
        int hashCode = (((super.hashCode() * 28629151) + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
        return hashCode;
    }

    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        ChannelsItem channelsItem = (ChannelsItem) obj;
        // A previous model of another type can't be compared field by field, so everything is
        // bound as in bind(Object).
        if (!(epoxyModel instanceof ChannelsItemModel)) {
            channelsItem.setListener(this.listener);
            channelsItem.recommend = this.recommend;
            return;
        }
        ChannelsItemModel channelsItemModel = (ChannelsItemModel) epoxyModel;
        Function2 currentListener = this.listener;
        // True when both models have a listener or both lack one, so setListener runs only on a
        // change such as null before and set now.
        boolean currentListenerIsNotNull = (currentListener == null) == (channelsItemModel.listener == null);
        if (!currentListenerIsNotNull) {
            channelsItem.setListener(currentListener);
        }
        StoreRecommend currentRecommend = this.recommend;
        StoreRecommend currentRecommend2 = channelsItemModel.recommend;
        boolean currentRecommendIsNotNull = currentRecommend == null;
        // recommend is reassigned only when it differs by equals from the previous model's value,
        // with null handled on either side.
        if (!currentRecommendIsNotNull ? !currentRecommend.equals(currentRecommend2) : currentRecommend2 != null) {
            channelsItem.recommend = this.recommend;
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row: in a grid of 3 spans per row, the item gets all 3.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // The view comes from buildView, so a layout resource has no use here, just as
        // getDefaultLayout throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ChannelsItem) obj);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (ChannelsItem) obj);
    }

    @Override
    public EpoxyModel reset() {
        // With the bits cleared, recommend(...) must be called again before the next addTo.
        this.changedFlags.clear();
        this.recommend = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The label reads ChannelsItemModel_, with an underscore the class name lacks; search logs
        // by that text.
        return "ChannelsItemModel_{recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    @Override
    public void unbind(Object obj) {
        ChannelsItem channelsItem = (ChannelsItem) obj;
        super.unbind(channelsItem);
        // Dropping the listener and touch listener keeps a recycled view from calling the
        // callbacks this model supplied.
        channelsItem.setListener(null);
        channelsItem.removeItemTouchListener();
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public ChannelsItemModel recommend(StoreRecommend recommend) {
        // The bit is set before onMutation and the assignment, and for any value, which is what
        // addTo checks.
        changedFlags.set(0);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public ChannelsItemModel listener(Function2<? super String, ? super String, Unit> listener) {
        // No bit is set here, so the listener stays optional for addTo.
        onMutation();
        this.listener = listener;
        return this;
    }
}
