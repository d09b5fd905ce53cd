/*
 * Epoxy model for the end-of-book coupon row. It inflates end_coupon and carries a DedicatedData
 * value plus a no-argument listener. Each setter calls onMutation before writing and returns the
 * concrete type for chaining. addTo records the model's hash so the pre- and post-bind checks can
 * throw if a field changed afterwards. equals and hashCode cover both fields on top of the base
 * model's state, so Epoxy's diffing sees a change whenever either one differs.
 */
package com.dorteno.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

import app.model.DedicatedData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EndBookCouponItem_ extends EndBookCouponItem implements GeneratedModel<ViewBindingHolder> {

    /**
     * Runs right after bind: if binding wrote to dedicatedData or listener, the hash no longer
     * matches the one recorded in addTo and this check throws.
     */
    @Override
    public final void handlePostBind(ViewBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, so the checks in handlePreBind and handlePostBind can detect later
        // mutation.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EndBookCouponItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final EndBookCouponItem_ layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final EndBookCouponItem_ reset() {
        // Both fields are nulled before super.reset, so a reused model starts with no coupon data
        // and no callback from its previous use.
        this.dedicatedData = null;
        this.listener = null;
        super.reset();
        return this;
    }

    /**
     * The id overloads only forward to EpoxyModel and narrow the return type, so chained calls can
     * still reach this class's own setters.
     */
    @Override
    public final EndBookCouponItem_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder obj) {
        super.onVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder obj) {
        super.onVisibilityStateChanged(i, obj);
    }

    /**
     * Layout inflated unless layout(int) has set a different one.
     */
    @Override
    public final int getDefaultLayout() {
        return R.layout.end_coupon;
    }

    @Override
    public final void unbind(ViewBindingHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final EndBookCouponItem_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EndBookCouponItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EndBookCouponItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final EndBookCouponItem_ id(long j) {
        super.id(j);
        return this;
    }

    /**
     * onMutation comes before the write so Epoxy's validation can reject changes made after the
     * model was added to a controller.
     */
    public final EndBookCouponItem_ dedicatedData(DedicatedData dedicatedData) {
        onMutation();
        this.dedicatedData = dedicatedData;
        return this;
    }

    public final EndBookCouponItem_ listener(Function0<Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Fixed string id: every coupon row built this way shares the same id, so a list can tell only
     * one of them apart.
     */
    public final EndBookCouponItem_ withCouponDefaultId() {
        super.id("endBookCouponItem");
        return this;
    }

    @Override
    public final String toString() {
        // Prints dedicatedData and the base model's state; the listener is left out.
        return "EndBookCouponItem_{dedicatedData=" + this.dedicatedData + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookCouponItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookCouponItem_ endBookCouponItem_ = (EndBookCouponItem_) obj;
        endBookCouponItem_.getClass();
        DedicatedData dedicatedData2 = this.dedicatedData;
        // Null-safe comparison: two nulls match, null against non-null does not, and otherwise
        // DedicatedData.equals decides.
        if (dedicatedData2 == null ? endBookCouponItem_.dedicatedData != null : !dedicatedData2.equals(endBookCouponItem_.dedicatedData)) {
            return false;
        }
        Function0 function0 = this.listener;
        Function0 otherListener = endBookCouponItem_.listener;
        // The listener is compared with its own equals, so a new listener object that does not
        // override equals makes an otherwise identical model unequal.
        if (function0 == null ? otherListener != null : !function0.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must feed the hash because the bind checks compare hashes. Int overflow just
        // wraps. Example: base hash 1 with both fields null gives 1 * 28629151 * 31 + 0 =
        // 887503681.
        int hashCode = super.hashCode() * 28629151;
        DedicatedData dedicatedData2 = this.dedicatedData;
        int result = (hashCode + (dedicatedData2 != null ? dedicatedData2.hashCode() : 0)) * 31;
        Function0 function0 = this.listener;
        return result + (function0 != null ? function0.hashCode() : 0);
    }
}
