/*
 * Epoxy model for the genre group title row, extending GenreTitleItem with layout item_title and a
 * ViewBindingHolder. group marks a mutation before storing. The pre- and post-bind hooks only
 * check that the model did not change. equals and hashCode add group to the superclass comparison.
 */
package com.dorteno.app.ui.genre.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import app.model.GenreGroup;
import dmw.comicworld.app.R;

/**
 * Epoxy's generated model for the genre group title row; group is its only attribute.
 */
public class GenreTitleItem_ extends GenreTitleItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // No view work happens here. Binding itself comes from GenreTitleItem.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final GenreTitleItem_ group(GenreGroup group) {
        onMutation();
        this.group = group;
        return this;
    }

    @Override
    public final GenreTitleItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof GenreTitleItem_) || !super.equals(object)) {
            return false;
        }
        GenreTitleItem_ other = (GenreTitleItem_) object;
        // A null group equals only another null group.
        return this.group == null ? other.group == null : this.group.equals(other.group);
    }

    @Override
    public final int hashCode() {
        // A null group adds 0, which keeps hashCode in step with the null-aware equals.
        return super.hashCode() * 31 + (this.group == null ? 0 : this.group.hashCode());
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_title;
    }
}
