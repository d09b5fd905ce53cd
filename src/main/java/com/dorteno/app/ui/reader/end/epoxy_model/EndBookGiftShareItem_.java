/*
 * Epoxy model for the end-of-book gift and share actions row, inflating end_book_actions. Its one
 * field is a listener that takes an Integer, set through a chaining setter that calls onMutation
 * first. addTo stores the hash that handlePreBind and handlePostBind later compare against, so the
 * listener must not be reassigned once the model is added. equals and hashCode include the
 * listener, which means replacing it changes the model in Epoxy's diffing.
 */
package com.dorteno.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EndBookGiftShareItem_ extends EndBookGiftShareItem implements GeneratedModel<ViewBindingHolder> {

    /**
     * Checked after bind: reassigning listener during bind alters the hash and makes this throw.
     */
    @Override
    public final void handlePostBind(ViewBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, so the checks in handlePreBind and handlePostBind can catch later
        // mutation.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int i) {
        // Catches a listener change made between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EndBookGiftShareItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ reset() {
        // The listener is dropped before the base reset so a recycled model cannot call back into
        // an earlier handler.
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    /**
     * Visibility callbacks pass straight to the parent class; being final here, they cannot be
     * overridden further down.
     */
    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder obj) {
        super.onVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder obj) {
        super.onVisibilityStateChanged(i, obj);
    }

    @Override
    public final int getDefaultLayout() {
        // Default layout; a call to layout(int) replaces it.
        return R.layout.end_book_actions;
    }

    @Override
    public final void unbind(ViewBindingHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final EndBookGiftShareItem_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final EndBookGiftShareItem_ id(long j) {
        super.id(j);
        return this;
    }

    /**
     * onMutation runs before assignment, letting Epoxy flag the change if the model is already in
     * a controller.
     */
    public final EndBookGiftShareItem_ listener(Function1<Integer, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Uses the constant id "endBookGiftShareItem", so two such rows in one build would carry the
     * same id.
     */
    public final EndBookGiftShareItem_ withGiftShareDefaultId() {
        super.id("endBookGiftShareItem");
        return this;
    }

    @Override
    public final String toString() {
        // Shows no fields of its own, only the base model's text.
        return "EndBookGiftShareItem_{}" + super.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookGiftShareItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookGiftShareItem_ endBookGiftShareItem_ = (EndBookGiftShareItem_) obj;
        endBookGiftShareItem_.getClass();
        Function1 function1 = this.listener;
        Function1 otherListener = endBookGiftShareItem_.listener;
        // Null-safe: equal when both listeners are null, unequal when only one is, and otherwise
        // Function1.equals decides, which for objects without an equals override means identity.
        if (function1 == null ? otherListener != null : !function1.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With a single field there is no extra *31 step. Example: base hash 1 and a null listener
        // give 1 * 28629151 + 0 = 28629151.
        int hashCode = super.hashCode() * 28629151;
        Function1 function1 = this.listener;
        return hashCode + (function1 != null ? function1.hashCode() : 0);
    }
}
