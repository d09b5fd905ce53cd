/*
 * Epoxy model for MissionAdItem, a view it builds in code, carrying an ad configuration, its
 * loading state and an optional click listener. Setters mark required fields in setRequiredFields
 * and call onMutation; addTo rejects the model unless both ad and adState were supplied. bind
 * copies the fields onto the view, only the changed ones when the previous model has the same
 * type, and handlePostBind then calls bindAd. Listeners count only by nullness in equals, hashCode
 * and the diffing bind.
 */
package com.dorteno.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ads.LoadingState;
import com.dorteno.app.ui.activitycenter.OnAdClickedListener;

import java.util.BitSet;

import vc.AdConfig;

public final class MissionAdItemModel extends EpoxyModel implements GeneratedModel {
    public AdConfig ad;
    public OnAdClickedListener adClickedListener;
    public LoadingState adState;
    // Bit 0 marks ad as set, bit 1 marks adState as set.
    public final BitSet setRequiredFields = new BitSet(3);

    /**
     * Epoxy calls this after bind, so bindAd sees the ad, listener and adState that bind already
     * copied onto the view.
     */
    @Override
    public final void handlePostBind(Object obj, int i) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        missionAdItem.bindAd();
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final MissionAdItemModel missionAdId() {
        super.id("missionAd");
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * The listener is optional and starts null; ad and adState have no default and must be set
     * before addTo.
     */
    public MissionAdItemModel() {
        this.adClickedListener = null;
    }

    /**
     * Null is rejected before bit 0 is set, so addTo cannot be satisfied by a null passed here.
     */
    public final MissionAdItemModel ad(AdConfig ad) {
        if (ad == null) {
            throw new IllegalArgumentException("ad cannot be null");
        }
        this.setRequiredFields.set(0);
        onMutation();
        this.ad = ad;
        return this;
    }

    public final MissionAdItemModel adState(LoadingState adState) {
        if (adState == null) {
            throw new IllegalArgumentException("adState cannot be null");
        }
        this.setRequiredFields.set(1);
        onMutation();
        this.adState = adState;
        return this;
    }

    /**
     * No null check and no required bit: passing null simply clears the listener.
     */
    public final MissionAdItemModel adClickedListener(OnAdClickedListener adClickedListener) {
        onMutation();
        this.adClickedListener = adClickedListener;
        return this;
    }

    /**
     * Checks the required bits after adding; if ad or adState was never set, an
     * IllegalStateException names the missing field.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setRequiredFields.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
        if (!this.setRequiredFields.get(1)) {
            throw new IllegalStateException("A value is required for adState");
        }
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Diffing bind used when the view last showed another model. If that model was not a
     * MissionAdItemModel, all three values are copied. Otherwise ad is copied only when it differs
     * by equals or nullness, and the listener only when its nullness differs: replacing one
     * non-null listener with another leaves the old one on the view.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        if (!(previouslyBoundModel instanceof MissionAdItemModel)) {
            missionAdItem.ad = this.ad;
            missionAdItem.setAdClickedListener(this.adClickedListener);
            missionAdItem.adState = this.adState;
            return;
        }
        MissionAdItemModel missionAdItemModel = (MissionAdItemModel) previouslyBoundModel;
        AdConfig adConfig = this.ad;
        if ((adConfig == null) != (missionAdItemModel.ad == null) || (adConfig != null && !adConfig.equals(missionAdItemModel.ad))) {
            missionAdItem.ad = this.ad;
        }
        if ((this.adClickedListener == null) != (missionAdItemModel.adClickedListener == null)) {
            missionAdItem.setAdClickedListener(this.adClickedListener);
        }
        LoadingState loadingState2 = this.adState;
        LoadingState loadingState3 = missionAdItemModel.adState;
        // Both null, or equal by equals, leaves the view's adState alone; a null new value against
        // a non-null old one falls through and writes null.
        if (loadingState2 == null) {
            if (loadingState3 == null) {
                return;
            }
        } else if (loadingState2.equals(loadingState3)) {
            return;
        }
        missionAdItem.adState = this.adState;
    }

    /**
     * Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the item fills the row width and
     * sizes to its content.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        MissionAdItem missionAdItem = new MissionAdItem(viewGroup.getContext());
        missionAdItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionAdItem;
    }

    @Override
    public final void bind(Object obj) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        missionAdItem.ad = this.ad;
        missionAdItem.setAdClickedListener(this.adClickedListener);
        missionAdItem.adState = this.adState;
    }

    /**
     * Clears the listener so the recycled view holds no reference to it.
     */
    @Override
    public final void unbind(Object obj) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        super.unbind(missionAdItem);
        missionAdItem.setAdClickedListener(null);
    }

    /**
     * ad and adState are compared by equals with null handling, the listener only by whether it is
     * null, matching hashCode and the diffing bind.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionAdItemModel) || !super.equals(obj)) {
            return false;
        }
        MissionAdItemModel missionAdItemModel = (MissionAdItemModel) obj;
        AdConfig adConfig = this.ad;
        if (adConfig == null ? missionAdItemModel.ad != null : !adConfig.equals(missionAdItemModel.ad)) {
            return false;
        }
        LoadingState loadingState = this.adState;
        if (loadingState == null ? missionAdItemModel.adState != null : !loadingState.equals(missionAdItemModel.adState)) {
            return false;
        }
        return (this.adClickedListener == null) == (missionAdItemModel.adClickedListener == null);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Folds the ad and adState hashes (0 when null) and 1 or 0 for listener presence into the
     * scaled superclass hash with multiplier 31; with the first terms 0 and both fields null, a
     * set listener gives 1.
     */
    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        AdConfig adConfig = this.ad;
        int hashCode2 = (hashCode + (adConfig != null ? adConfig.hashCode() : 0)) * 31;
        LoadingState loadingState = this.adState;
        return ((hashCode2 + (loadingState != null ? loadingState.hashCode() : 0)) * 31) + (this.adClickedListener == null ? 0 : 1);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        super.onVisibilityChanged(f, f2, i, i2, missionAdItem);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        MissionAdItem missionAdItem = (MissionAdItem) obj;
        super.onVisibilityStateChanged(i, missionAdItem);
    }

    /**
     * Returns the total span count passed in, so the item always takes a full row in a grid.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * The view comes from buildView, so there is no layout resource and both layout methods throw.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final String toString() {
        return "MissionAdItemModel_{ad_AdConfig=" + this.ad + ", adState_LoadingState=" + this.adState + ", adClickedListener_OnAdClickedListener=" + this.adClickedListener + "}" + super.toString();
    }

    /**
     * Clears the required bits along with the fields, so after a reset addTo again demands ad and
     * adState.
     */
    @Override
    public final EpoxyModel reset() {
        this.setRequiredFields.clear();
        this.ad = null;
        this.adState = null;
        this.adClickedListener = null;
        super.reset();
        return this;
    }
}
