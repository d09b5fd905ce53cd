/*
 * Epoxy model for a title row whose view is inflated from a layout resource and held in a
 * ViewBindingHolder. bind is not overridden here, so binding comes from the TitleLikeItem base.
 * The chained title setter calls onMutation before storing the value, equals and hashCode add only
 * the title to the base comparison, and reset clears it. No field is required before addTo, and
 * the id, show, hide, span and visibility overrides only delegate to the base and return this
 * class for chaining.
 */
package com.dorteno.app.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

public class TitleLikeItem_ extends TitleLikeItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // Only checks that the model was not changed while binding; unlike the code-built models,
        // it makes no follow-up call on the holder.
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

    /**
     * onMutation runs before the store, so Epoxy's change check happens before the title changes.
     */
    public final TitleLikeItem_ title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public final TitleLikeItem_ withId(String id) {
        super.id(id);
        return this;
    }

    public final TitleLikeItem_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Equal when base state matches and the titles are equal; a null title matches only another
     * null title.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof TitleLikeItem_)) {
            return false;
        } else {
            boolean superEquals = super.equals(object);
            if (!superEquals) {
                return false;
            } else {
                TitleLikeItem_ other = (TitleLikeItem_) object;

                String title = this.title;
                String otherTitle = other.title;
                if (title != null) {
                    if (!title.equals(otherTitle)) {
                        return false;
                    }

                } else if (otherTitle != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The title hash is added once with no further multiplier, and a null title adds 0. With a
        // base hash of 1, the result is 28629151 plus the title's hash, wrapping if it overflows
        // int.
        int result = super.hashCode() * 28629151;
        String title = this.title;
        int titleHash = title == null ? 0 : title.hashCode();
        result += titleHash;
        return result;
    }

    @Override
    public final TitleLikeItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final TitleLikeItem_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Unlike the code-built models, a layout override is accepted and passed to the base.
     */
    @Override
    public final TitleLikeItem_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final TitleLikeItem_ reset() {
        // The title is cleared before the base reset, so a reused model starts with no title.
        this.title = null;
        super.reset();
        return this;
    }

    @Override
    public final TitleLikeItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final TitleLikeItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // A title of Top gives TitleLikeItem_{title=Top}, followed by the base model's text.
        String description = "TitleLikeItem_{title=" + this.title + "}";
        return description + super.toString();
    }

    /**
     * Only the base unbind runs; nothing on the holder is cleared here.
     */
    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final TitleLikeItem_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final TitleLikeItem_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final TitleLikeItem_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public final TitleLikeItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final TitleLikeItem_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final TitleLikeItem_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Layout resource inflated for this row, the one its @EpoxyModelClass names.
        return R.layout.item_home_store_booklist_title;
    }
}
