/*
 * Epoxy model that extends VoucherItem and adds a tracked points value to it. The points setter
 * and voucherItemId return this for chaining, while the other id, layout, show and hide overrides
 * delegate to the superclass. The setter calls onMutation, which lets Epoxy flag changes made
 * after the model was added, and the bind hooks check that the state is unchanged. equals,
 * hashCode and reset all take points into account alongside the superclass state.
 */
package com.dorteno.app.ui.rewards.dialog;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

public class VoucherItem_ extends VoucherItem implements GeneratedModel {
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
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
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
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
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * Adds the model, then records its state for the later bind-time checks.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(Object o, int i) {
        ViewBindingHolder viewBindingHolder = (ViewBindingHolder) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object o, int i) {
        ViewBindingHolder viewBindingHolder = (ViewBindingHolder) o;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(i, viewBindingHolder);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, viewBindingHolder);
    }

    /**
     * Zeroes points before the superclass reset so a reused instance starts from the default
     * value.
     */
    @Override
    public final EpoxyModel reset() {
        this.points = 0;
        super.reset();
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.dialog_checkin_prize_item;
    }

    /**
     * Two models are equal only when the superclass state matches and points are identical, so a
     * points change makes Epoxy's diffing treat the item as changed.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VoucherItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        VoucherItem_ that = (VoucherItem_) o;
        return this.points == that.points;
    }

    /**
     * Adds points to the scaled superclass hash; for example points 5 adds 5, and int overflow
     * simply wraps.
     */
    @Override
    public final int hashCode() {
        return super.hashCode() * 28629151 + this.points;
    }

    @Override
    public final String toString() {
        return "VoucherItem_{" + "premium=" + this.points + "}" + super.toString();
    }

    /**
     * Uses the fixed id string voucherItem, so every instance given its id this way shares one id.
     */
    public final VoucherItem_ voucherItemId() {
        super.id("voucherItem");
        return this;
    }

    /**
     * onMutation runs before the assignment, letting Epoxy flag a change to a model already added
     * to a controller before the new value lands.
     */
    public final VoucherItem_ points(int points) {
        onMutation();
        this.points = points;
        return this;
    }
}
