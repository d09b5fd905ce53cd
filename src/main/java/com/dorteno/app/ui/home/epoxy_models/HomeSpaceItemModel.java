/*
 * Describes a spacer row with no state of its own, inflated from the home_item_space layout
 * resource. Because it has no fields, addTo has no required value to check, and equals and
 * hashCode depend only on the base model. The overrides of id, show, hide, layout, reset and
 * spanSizeOverride pass straight to the base class and return this for chaining. Unlike the other
 * models in this package, layout(...) is accepted here.
 */
package com.dorteno.app.ui.home.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import dmw.comicworld.app.R;

public final class HomeSpaceItemModel extends EpoxyModel implements GeneratedModel {
    @Override
    public int getDefaultLayout() {
        // The row's view is inflated from this resource, and layout(...) can swap it for another.
        return R.layout.home_item_space;
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Nothing is required, so no state check follows the add.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public HomeSpaceItemModel withDefaultId() {
        // Every model made this way has the id "homeSpaceItem"; a second spacer in the same build
        // needs a different id through id(...).
        super.id("homeSpaceItem");
        return this;
    }

    public HomeSpaceItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeSpaceItemModel)) {
            return false;
        }
        // With no fields of its own, two spacers are equal whenever the base model's state
        // matches.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // 923521 is 31 to the fourth power; for example, a base hash of 2 gives 1847042.
        return super.hashCode() * 923521;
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
    public EpoxyModel layout(int layoutRes) {
        // Accepted here, unlike the programmatic models, because this row's view is inflated from
        // a layout resource.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (View) obj);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (View) obj);
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The label reads HomeSpaceItem_, without "Model"; search logs by that text.
        return "HomeSpaceItem_{}" + super.toString();
    }

    @Override
    public void unbind(Object obj) {
        // No listeners are attached to this view, so unbinding needs nothing beyond the base
        // class.
        super.unbind((View) obj);
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }
}
