/*
 * Shows one StoreRecommend in a full-width ChannelsWithTitleItem view that is created in code
 * instead of from a layout resource. Values reach the model through its public recommend and
 * listener fields, and addTo throws unless bit 0 of changedFlags marks recommend as supplied. On
 * binding, bind pushes both values to the view, or pushes only the ones that differ from the
 * previously bound model, and handlePostBind then calls the view's refresh. unbind clears the
 * listener and the touch listener. Equality looks at recommend by value and at the listener only
 * by whether one is present.
 */
package com.dorteno.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.StoreRecommend;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class ChannelsWithTitleItemModel_ extends EpoxyModel implements GeneratedModel {
    /**
     * Handed to the view as is on bind; equals and hashCode use its own equals and hashCode.
     */
    public StoreRecommend recommend;

    // Bit 0 is set once "recommend" has been assigned; addTo requires it.
    public final BitSet changedFlags = new BitSet(2);

    /**
     * Only its presence counts in equals, hashCode and the diffing bind; a different non-null
     * callback alone is not treated as a change.
     */
    public Function2 listener = null;

    @Override
    public void handlePostBind(Object obj, int position) {
        // Called after bind, so refresh sees the values just assigned; it throws first if the
        // model was changed during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((ChannelsWithTitleItem) obj).refresh();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check tests bit 0, not recommend itself, so a null recommend passes once the bit is
        // set.
        if (!this.changedFlags.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Object obj) {
        ChannelsWithTitleItem channelsWithTitleItem = (ChannelsWithTitleItem) obj;
        // Unconditional copy of both values, used when there is no earlier model to compare with.
        channelsWithTitleItem.setListener(this.listener);
        channelsWithTitleItem.recommend = this.recommend;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        ChannelsWithTitleItem item = new ChannelsWithTitleItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height from content.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return item;
    }

    public ChannelsWithTitleItemModel_ withId(String id) {
        super.id(id);
        return this;
    }

    public ChannelsWithTitleItemModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelsWithTitleItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChannelsWithTitleItemModel_ that = (ChannelsWithTitleItemModel_) o;
        // Null-safe: both null counts as a match, one null does not.
        if (this.recommend != null ? !this.recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        // True when both listeners are null or both are set.
        return (this.listener == null) == (that.listener == null);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 3, a null recommend (0) and no listener give ((3 * 28629151) +
        // 0) * 31 + 0 = 2662511043, which exceeds the int range and wraps to -1632456253.
        int hashCode = (((super.hashCode() * 28629151) + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
        return hashCode;
    }

    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        ChannelsWithTitleItem channelsWithTitleItem = (ChannelsWithTitleItem) obj;
        // A previous model of a different class gives no basis for diffing, so all values are
        // bound.
        if (!(epoxyModel instanceof ChannelsWithTitleItemModel_)) {
            channelsWithTitleItem.setListener(this.listener);
            channelsWithTitleItem.recommend = this.recommend;
            return;
        }
        ChannelsWithTitleItemModel_ that = (ChannelsWithTitleItemModel_) epoxyModel;
        Function2 currentListener = this.listener;
        boolean sameListenerNullness = (currentListener == null) == (that.listener == null);
        // setListener is called only when nullness differs, such as set before and null now.
        if (!sameListenerNullness) {
            channelsWithTitleItem.setListener(currentListener);
        }
        StoreRecommend currentRecommend = this.recommend;
        StoreRecommend currentRecommend2 = that.recommend;
        boolean currentRecommendIsNull = currentRecommend == null;
        // The view's recommend is replaced only when the old and new values are not equal.
        if (!currentRecommendIsNull ? !currentRecommend.equals(currentRecommend2) : currentRecommend2 != null) {
            channelsWithTitleItem.recommend = this.recommend;
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row: with 4 spans per row the item takes 4.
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
        // Throws because buildView supplies the view; getDefaultLayout throws for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (ChannelsWithTitleItem) obj);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (ChannelsWithTitleItem) obj);
    }

    @Override
    public EpoxyModel reset() {
        // Clearing bit 0 means recommend must be marked as supplied again before addTo.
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
        // The label reads ChannelsWithTitleItemModel_, the class name; search logs by that
        // text.
        return "ChannelsWithTitleItemModel_{recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    @Override
    public void unbind(Object obj) {
        ChannelsWithTitleItem channelsWithTitleItem = (ChannelsWithTitleItem) obj;
        super.unbind(channelsWithTitleItem);
        // Clearing both callbacks before reuse keeps a recycled view from reporting to handlers
        // from the old model.
        channelsWithTitleItem.setListener(null);
        channelsWithTitleItem.removeTouchListener();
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
}
