package com.dorteno.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

/**
 * Model for the end-of-book title row. It carries no state beyond the base model.
 */
public class EndBookTitleItem_ extends EndBookTitleItem implements GeneratedModel {

    /**
     * Binding-time check that the model did not change after being added. The holder is unused.
     */
    @Override
    public final void a(int i, Object obj) {
        ViewBindingHolder holder = (ViewBindingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, so the checks in a and b can detect later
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
        // Only the base state is reset, since there are no own fields.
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
        return R.layout.end_book_title_layout;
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
     * Fixed id "titleItem". A second title row built with it in one controller would share the id.
     */
    public final EndBookTitleItem_ withTitleDefaultId() {
        super.id("titleItem");
        return this;
    }

    @Override
    public final String toString() {
        // Empty braces because there are no own fields to print.
        return "EndBookTitleItem_{}" + super.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookTitleItem_)) {
            return false;
        }
        // Equality rests entirely on the base model because this model has no fields of its own.
        if (!super.equals(obj)) {
            return false;
        }
        ((EndBookTitleItem_) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // There are no own fields, so the hash is the base hash scaled. For example, a base hash
        // of 2 gives 1847042.
        return super.hashCode() * 923521;
    }
}
