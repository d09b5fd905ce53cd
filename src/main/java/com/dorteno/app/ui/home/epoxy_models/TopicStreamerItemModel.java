/*
 * Describes one recommended-banner row in an Epoxy list and builds the TopicStreamerItem view for
 * it. Callers chain the posId, recommendBanner, realPos and listener setters, each passing through
 * onMutation. posId and recommendBanner mark setFlags, and addTo throws unless both were called.
 * Binding copies posId, recommendBanner and the two listeners onto the view, either all of them
 * or, given the previous model, only those that differ. handlePostBind then calls view.setup().
 * Both visibility callbacks are handed to the view itself, and unbind detaches both listeners.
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

import app.model.BannerData;

import kotlin.jvm.functions.Function2;

public final class TopicStreamerItemModel extends EpoxyModel
        implements GeneratedModel {
    // Set by callers for required props: bit 1 = recommendBanner, bit 2 = posId
    public final BitSet setFlags = new BitSet(5);
    public int realPos;
    public BannerData recommendBanner;
    public String posId;
    /**
     * Listeners are compared only by nullness in equals, hashCode and the diffing bind, so
     * replacing one non-null lambda with another does not count as a change.
     */
    public Function2 listener = null;
    public Function2 visibleChangeListener = null;

    public TopicStreamerItemModel() {
        super();
        this.realPos = 0;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The checks run after the model is added. posId is tested before recommendBanner, so a
        // model missing both reports posId. A flag shows only that the setter ran, so null values
        // pass.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for posId");
        }
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for recommendBanner");
        }
    }

    @Override
    public final void bind(Object object) {
        // Writes all four view values without comparing. The two-argument bind falls back to the
        // same writes when the previous model is of another class.
        TopicStreamerItem viewToBind = (TopicStreamerItem) object;
        viewToBind.posId = posId;
        viewToBind.setVisibleChangeListener(visibleChangeListener);
        viewToBind.setListener(listener);
        viewToBind.recommendBanner = recommendBanner;
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        TopicStreamerItem viewToBind = (TopicStreamerItem) object;
        if (!(previousModel instanceof TopicStreamerItemModel)) {
            viewToBind.posId = posId;
            viewToBind.setVisibleChangeListener(visibleChangeListener);
            viewToBind.setListener(listener);
            viewToBind.recommendBanner = recommendBanner;
            return;
        }
        // posId and recommendBanner are compared with equals and listeners only by nullness, so a
        // new non-null listener replacing an old one leaves the view's listener as it was.
        TopicStreamerItemModel that = (TopicStreamerItemModel) previousModel;
        if ((posId == null) != (that.posId == null) || (posId != null && !posId.equals(that.posId))) {
            viewToBind.posId = posId;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            viewToBind.setVisibleChangeListener(visibleChangeListener);
        }
        if ((listener == null) != (that.listener == null)) {
            viewToBind.setListener(listener);
        }
        if ((recommendBanner == null) != (that.recommendBanner == null) || (recommendBanner != null && !recommendBanner.equals(that.recommendBanner))) {
            viewToBind.recommendBanner = recommendBanner;
        }
    }

    @Override
    public final void unbind(Object object) {
        TopicStreamerItem viewToBind = (TopicStreamerItem) object;
        // Clearing the listeners keeps a recycled view from calling back for a row it no longer
        // shows.
        super.unbind(viewToBind);
        viewToBind.setListener(null);
        viewToBind.setVisibleChangeListener(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        TopicStreamerItem view = (TopicStreamerItem) object;
        // The view's dumpState runs before the base class handles the change.
        view.dumpState();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        TopicStreamerItem view = (TopicStreamerItem) object;
        // The raw state value goes to the view, which decides what each state means. The base
        // class is called afterwards.
        view.handleEvent(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        TopicStreamerItem view = (TopicStreamerItem) object;
        // Validation comes first, so a model changed during bind fails before setup() runs on the
        // view with the newly copied fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.setup();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        TopicStreamerItem view = (TopicStreamerItem) object;
        // Only the consistency check runs; the view is left alone until bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns the concrete type, unlike the id overloads, so the required setters can still be
     * chained after it.
     */
    public final TopicStreamerItemModel withStringId(String str) {
        super.id(str);
        return this;
    }

    public final TopicStreamerItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TopicStreamerItem topicStreamerItem = new TopicStreamerItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height from content.
        topicStreamerItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return topicStreamerItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicStreamerItemModel) || !super.equals(o)) {
            return false;
        }
        TopicStreamerItemModel that = (TopicStreamerItemModel) o;
        // realPos takes part here, so two models that differ only in realPos are unequal and the
        // diff sees a change.
        if ((realPos != that.realPos)) {
            return false;
        }
        if ((recommendBanner == null) != (that.recommendBanner == null)) {
            return false;
        }
        if (recommendBanner != null && !recommendBanner.equals(that.recommendBanner)) {
            return false;
        }
        if ((posId == null) != (that.posId == null)) {
            return false;
        }
        if ((posId != null && !posId.equals(that.posId))) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i2 = 0;
        int result = super.hashCode();
        // 28629151 == 31^5
        int result2 = ((((result * 28629151) + realPos) * 31) + (recommendBanner != null ? recommendBanner.hashCode() : 0)) * 31;
        if (posId != null) {
            i2 = posId.hashCode();
        }
        return ((((((result2 + i2) * 31) + (listener != null ? 1 : 0)) * 31) + (visibleChangeListener != null ? 1 : 0)));
    }

    @Override
    public final String toString() {
        return "TopicStreamerItemModel_{realPos_Int=" + realPos + ", recommendBanner_StoreRecommendBanner=" + recommendBanner + ", posId_String=" + posId + "}" + super.toString();
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the flags makes addTo throw again until posId and recommendBanner are set once
        // more. realPos goes back to its constructor value of 0.
        setFlags.clear();
        realPos = 0;
        recommendBanner = null;
        posId = null;
        listener = null;
        visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        // This and the other id, show and hide overloads forward to EpoxyModel and return this,
        // typed as EpoxyModel, for chaining.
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
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always takes the full width: with a 4-span grid this returns 4.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel layout(int i2) {
        // Views come only from buildView, so a layout id is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getViewType() {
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

    public TopicStreamerItemModel posId(String posId) {
        setFlags.set(2);
        // onMutation runs before the field is written, so if it throws, the old posId stays.
        onMutation();
        this.posId = posId;
        return this;
    }

    public TopicStreamerItemModel realPos(int realPos) {
        // No flag is set because addTo does not require realPos; without this call it stays 0.
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public TopicStreamerItemModel recommendBanner(BannerData recommendBanner) {
        setFlags.set(1);
        // As with posId, a null banner still marks the flag and passes addTo.
        onMutation();
        this.recommendBanner = recommendBanner;
        return this;
    }

    public TopicStreamerItemModel listener(Function2<? super String, ? super BannerData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public TopicStreamerItemModel visibleChangeListener(Function2<? super Boolean, ? super BannerData, Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }
}
