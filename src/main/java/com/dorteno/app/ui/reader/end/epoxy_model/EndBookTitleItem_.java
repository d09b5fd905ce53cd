/*
 * Epoxy model for the end-of-book title row, inflating end_book_title_layout. It holds no fields
 * of its own, so reset, toString, equals and hashCode all defer to the base model, and the fluent
 * overrides only narrow return types for chaining. addTo still records the base hash for the pre-
 * and post-bind checks.
 */
package com.dorteno.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

public class EndBookTitleItem_ extends EndBookTitleItem implements GeneratedModel<ViewBindingHolder> {

    /**
     * Any change to base model state during bind alters the hash and makes this check throw.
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

    /**
     * Compares against the hash recorded in addTo, catching base-state changes made before
     * binding.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EndBookTitleItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final EndBookTitleItem_ layout(int i) {
        super.layout(i);
        return this;
    }

    /**
     * Nothing of its own to clear, so the base reset is the whole job.
     */
    @Override
    public final EndBookTitleItem_ reset() {
        super.reset();
        return this;
    }

    /**
     * The id overloads just delegate; returning EndBookTitleItem_ keeps calls chained on this
     * type.
     */
    @Override
    public final EndBookTitleItem_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EndBookTitleItem_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EndBookTitleItem_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EndBookTitleItem_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    /**
     * Both visibility callbacks defer entirely to the parent class.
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
        // Layout inflated unless layout(int) chooses another.
        return R.layout.end_book_title_layout;
    }

    @Override
    public final void unbind(ViewBindingHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final EndBookTitleItem_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EndBookTitleItem_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EndBookTitleItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EndBookTitleItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final EndBookTitleItem_ id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Fixed id "titleItem", so a list built with this call holds at most one distinguishable title
     * row.
     */
    public final EndBookTitleItem_ withTitleDefaultId() {
        super.id("titleItem");
        return this;
    }

    @Override
    public final String toString() {
        // Adds no fields to the text, only the base model's description.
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
        // With no fields of its own, equality rests entirely on the base model's comparison plus
        // the class check above.
        if (!super.equals(obj)) {
            return false;
        }
        ((EndBookTitleItem_) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is just the base hash times a constant. Example: base hash 2 gives 2 * 923521 =
        // 1847042.
        return super.hashCode() * 923521;
    }
}
