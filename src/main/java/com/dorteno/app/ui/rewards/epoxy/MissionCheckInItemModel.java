/*
 * Epoxy model for MissionCheckInItem, a view built in code, carrying check-in info, today's
 * position and two optional callbacks. sign is the only required value: its setter rejects null
 * and sets bit 1, and addTo throws if that bit is clear. bind copies the values onto the view,
 * only those that changed when the previous model has the same type, and handlePostBind then calls
 * refreshDays so the view rebuilds from the fresh values. Callbacks count only by nullness in
 * equals, hashCode and the diffing bind.
 */
package com.dorteno.app.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model.CheckInDay;
import app.model.CheckInInfo;
import kotlin.Unit;

public final class MissionCheckInItemModel extends EpoxyModel implements GeneratedModel {
    public Function1 checkInListener;
    public Function0 checkRuleListener;
    public CheckInInfo sign;
    // Bit 1 marks sign as set.
    public final BitSet setRequiredFields = new BitSet(4);
    /**
     * Optional; stays 0 unless the setter is called, and reset returns it to 0.
     */
    public int todayPosition = 0;

    @Override
    public final EpoxyModel show() {
        super.show();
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

    public MissionCheckInItemModel() {
        this.checkInListener = null;
        this.checkRuleListener = null;
    }

    /**
     * Null is rejected before bit 1 is set, so addTo cannot be satisfied with a null passed here.
     */
    public final MissionCheckInItemModel sign(CheckInInfo sign) {
        if (sign == null) {
            throw new IllegalArgumentException("sign cannot be null");
        }
        this.setRequiredFields.set(1);
        onMutation();
        this.sign = sign;
        return this;
    }

    /**
     * Accepts any int with no range check; the view receives it unchanged as toDayPosition.
     */
    public final MissionCheckInItemModel todayPosition(int todayPosition) {
        onMutation();
        this.todayPosition = todayPosition;
        return this;
    }

    /**
     * The typed callback is stored in a raw Function1 field; null clears it.
     */
    public final MissionCheckInItemModel checkInListener(Function1<? super CheckInDay, Unit> checkInListener) {
        onMutation();
        this.checkInListener = checkInListener;
        return this;
    }

    public final MissionCheckInItemModel checkRuleListener(Function0<Unit> checkRuleListener) {
        onMutation();
        this.checkRuleListener = checkRuleListener;
        return this;
    }

    /**
     * Epoxy runs this after bind, so refreshDays works from sign, toDayPosition and the listeners
     * already copied onto the view.
     */
    @Override
    public final void handlePostBind(Object obj, int i) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        missionCheckInItem.refreshDays();
    }

    /**
     * Fixed id string missionCheckIn, shared by every instance that uses it.
     */
    public final MissionCheckInItemModel missionCheckInId() {
        super.id("missionCheckIn");
        return this;
    }

    /**
     * Throws IllegalStateException after adding when sign was never set since construction or the
     * last reset.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setRequiredFields.get(1)) {
            throw new IllegalStateException("A value is required for sign");
        }
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * When the previous model was a different type, every value is copied. Otherwise each is
     * copied only if it changed: sign by equals with null handling, todayPosition by value, and
     * each listener only when its nullness differs. For example, todayPosition 2 then 3 writes 3,
     * while 3 then 3 writes nothing.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        if (!(previouslyBoundModel instanceof MissionCheckInItemModel)) {
            missionCheckInItem.setCheckRuleListener(this.checkRuleListener);
            missionCheckInItem.sign = this.sign;
            missionCheckInItem.setCheckInListener(this.checkInListener);
            missionCheckInItem.toDayPosition = this.todayPosition;
            return;
        }
        MissionCheckInItemModel missionCheckInItemModel = (MissionCheckInItemModel) previouslyBoundModel;
        if ((this.checkRuleListener == null) != (missionCheckInItemModel.checkRuleListener == null)) {
            missionCheckInItem.setCheckRuleListener(this.checkRuleListener);
        }
        CheckInInfo checkInInfo = this.sign;
        if ((checkInInfo == null) != (missionCheckInItemModel.sign == null) || (checkInInfo != null && !checkInInfo.equals(missionCheckInItemModel.sign))) {
            missionCheckInItem.sign = this.sign;
        }
        if ((this.checkInListener == null) != (missionCheckInItemModel.checkInListener == null)) {
            missionCheckInItem.setCheckInListener(this.checkInListener);
        }
        int i = this.todayPosition;
        if (i != missionCheckInItemModel.todayPosition) {
            missionCheckInItem.toDayPosition = i;
        }
    }

    /**
     * Fills the parent's width (-1, MATCH_PARENT) and wraps its content height (-2, WRAP_CONTENT).
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        MissionCheckInItem missionCheckInItem = new MissionCheckInItem(viewGroup.getContext());
        missionCheckInItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionCheckInItem;
    }

    /**
     * Full bind: all four values are copied with no comparison.
     */
    @Override
    public final void bind(Object obj) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        missionCheckInItem.setCheckRuleListener(this.checkRuleListener);
        missionCheckInItem.sign = this.sign;
        missionCheckInItem.setCheckInListener(this.checkInListener);
        missionCheckInItem.toDayPosition = this.todayPosition;
    }

    /**
     * Detaches both callbacks so the recycled view keeps no reference to them.
     */
    @Override
    public final void unbind(Object obj) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        super.unbind(missionCheckInItem);
        missionCheckInItem.setCheckInListener(null);
        missionCheckInItem.setCheckRuleListener(null);
    }

    /**
     * todayPosition is checked first as a plain int; sign uses equals with null handling and the
     * listeners only their nullness, matching hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionCheckInItemModel) || !super.equals(obj)) {
            return false;
        }
        MissionCheckInItemModel missionCheckInItemModel = (MissionCheckInItemModel) obj;
        if (this.todayPosition != missionCheckInItemModel.todayPosition) {
            return false;
        }
        CheckInInfo checkInInfo = this.sign;
        if (checkInInfo == null ? missionCheckInItemModel.sign != null : !checkInInfo.equals(missionCheckInItemModel.sign)) {
            return false;
        }
        if ((this.checkInListener == null) != (missionCheckInItemModel.checkInListener == null)) {
            return false;
        }
        return (this.checkRuleListener == null) == (missionCheckInItemModel.checkRuleListener == null);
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
     * Folds todayPosition, the sign hash (0 when null) and 1 or 0 for each listener into the
     * scaled superclass hash with multiplier 31. If the scaled superclass term were 0,
     * todayPosition 2, a null sign and both listeners set give ((2*31+0)*31+1)*31+1 = 59614.
     */
    @Override
    public final int hashCode() {
        int hashCode = ((super.hashCode() * 28629151) + this.todayPosition) * 31;
        CheckInInfo checkInInfo = this.sign;
        return ((((hashCode + (checkInInfo != null ? checkInInfo.hashCode() : 0)) * 31) + (this.checkInListener == null ? 0 : 1)) * 31) + (this.checkRuleListener == null ? 0 : 1);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        super.onVisibilityChanged(f, f2, i, i2, missionCheckInItem);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        MissionCheckInItem missionCheckInItem = (MissionCheckInItem) obj;
        super.onVisibilityStateChanged(i, missionCheckInItem);
    }

    /**
     * Returns the total span count, so the item always spans a full grid row.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Views come from buildView, so there is no layout resource and both layout methods throw.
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

    /**
     * Only todayPosition and sign are printed; the callbacks are left out.
     */
    @Override
    public final String toString() {
        return "MissionCheckInItemModel_{todayPosition_Int=" + this.todayPosition + ", sign_WelfareSign=" + this.sign + "}" + super.toString();
    }

    /**
     * Clears bit 1 with the fields, so addTo requires sign again after a reset.
     */
    @Override
    public final EpoxyModel reset() {
        this.setRequiredFields.clear();
        this.todayPosition = 0;
        this.sign = null;
        this.checkInListener = null;
        this.checkRuleListener = null;
        super.reset();
        return this;
    }
}
