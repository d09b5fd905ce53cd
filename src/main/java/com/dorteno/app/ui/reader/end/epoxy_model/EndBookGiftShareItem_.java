package com.dorteno.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

import kotlin.jvm.functions.Function1;

/**
 * Model for the end-of-book gift share row. Its only state beyond the base model is the listener,
 * which also decides equality.
 */
public class EndBookGiftShareItem_ extends EndBookGiftShareItem implements GeneratedModel {

    /**
     * Runs during binding and fails if the model was changed after being added. The holder is not
     * used.
     */
    @Override
    public final void a(int i, Object obj) {
        ViewBindingHolder holder = (ViewBindingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, so the checks in a and b can catch later
        // mutation.
        addWithDebugValidation(controller);
    }

    @Override
    public final void b(int i, Object obj) {
        ViewBindingHolder holder = (ViewBindingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, EpoxyHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, (ViewBindingHolder) holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, EpoxyHolder holder) {
        super.onVisibilityStateChanged(i, (ViewBindingHolder) holder);
    }

    @Override
    public final EpoxyModel reset() {
        // Drops the listener before the base reset, so a reused model holds no callback.
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final void unbind(EpoxyHolder holder) {
        super.unbind((ViewBindingHolder) holder);
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (ViewBindingHolder) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (ViewBindingHolder) obj);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.end_book_gift_vote_layout;
    }

    @Override
    public final void unbind(Object obj) {
        super.unbind((ViewBindingHolder) obj);
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Fixed id. Only one gift share row per build can use it without an id clash.
     */
    public final EndBookGiftShareItem_ withGiftShareDefaultId() {
        super.id("endBookGiftShareItem");
        return this;
    }

    @Override
    public final String toString() {
        // The listener is not printed, so this always shows empty braces before the base text.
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
        // Listeners are compared with equals. A new listener object on each build makes the model
        // unequal unless it defines equals. Two null listeners count as equal.
        if (function1 == null ? otherListener != null : !function1.equals(otherListener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the listener is added to the base hash. With a null listener the result is
        // super.hashCode() * 28629151, and int overflow wraps.
        int hashCode = super.hashCode() * 28629151;
        Function1 function1 = this.listener;
        return hashCode + (function1 != null ? function1.hashCode() : 0);
    }
}
