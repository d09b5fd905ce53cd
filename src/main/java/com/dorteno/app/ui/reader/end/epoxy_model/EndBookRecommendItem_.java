/*
 * Epoxy model for one recommended-book row, inflating recommend_book and holding a BookInfo2. The
 * book setter calls onMutation and returns this for chaining. addTo records the hash that the
 * bind-time checks compare against, so the book must stay unchanged from adding through binding.
 * equals and hashCode add the book to the base model's comparison, so Epoxy sees a different book
 * as a changed row.
 */
package com.dorteno.app.ui.reader.end.epoxy_model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

import app.model.BookInfo2;

public class EndBookRecommendItem_ extends EndBookRecommendItem implements GeneratedModel<ViewBindingHolder> {

    /**
     * Throws after bind if the book field was modified while binding, since the hash recorded in
     * addTo would differ.
     */
    @Override
    public final void handlePostBind(ViewBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, so handlePreBind and handlePostBind can detect mutation afterwards.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EndBookRecommendItem_ hide() {
        super.hide();
        return this;
    }

    @Override
    public final EndBookRecommendItem_ layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final EndBookRecommendItem_ reset() {
        // Clears the book before the base reset, leaving the reused model without the previous
        // book.
        this.book = null;
        super.reset();
        return this;
    }

    /**
     * Like the other id overloads, this forwards unchanged and returns the subclass type.
     */
    @Override
    public final EndBookRecommendItem_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EndBookRecommendItem_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EndBookRecommendItem_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EndBookRecommendItem_ id(CharSequence charSequence, long j) {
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

    @Override
    public final int getDefaultLayout() {
        // Layout used when no explicit layout(int) value is set.
        return R.layout.recommend_book;
    }

    @Override
    public final void unbind(ViewBindingHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final EndBookRecommendItem_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EndBookRecommendItem_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EndBookRecommendItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EndBookRecommendItem_ show() {
        super.show();
        return this;
    }

    @Override
    public final EndBookRecommendItem_ id(long j) {
        super.id(j);
        return this;
    }

    /**
     * onMutation precedes the write so a change after the model has been added can be detected.
     */
    public final EndBookRecommendItem_ book(BookInfo2 book) {
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * Gives the fixed id "endBookRecommendItem"; if several books use this same id, the list
     * cannot tell them apart, so separate rows need one of the id overloads with distinct values.
     */
    public final EndBookRecommendItem_ withRecommendDefaultId() {
        super.id("endBookRecommendItem");
        return this;
    }

    @Override
    public final String toString() {
        // Includes the book's own toString followed by the base model's text.
        return "EndBookRecommendItem_{book=" + this.book + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EndBookRecommendItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EndBookRecommendItem_ endBookRecommendItem_ = (EndBookRecommendItem_) obj;
        endBookRecommendItem_.getClass();
        BookInfo2 bookInfo2 = this.book;
        // Null-safe check: null matches only null; otherwise BookInfo2.equals decides.
        if (bookInfo2 == null ? endBookRecommendItem_.book != null : !bookInfo2.equals(endBookRecommendItem_.book)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: base hash 3 and a null book give 3 * 28629151 + 0 = 85887453. A non-null book
        // adds its own hashCode, with int overflow wrapping.
        int hashCode = super.hashCode() * 28629151;
        BookInfo2 bookInfo2 = this.book;
        return hashCode + (bookInfo2 != null ? bookInfo2.hashCode() : 0);
    }
}
