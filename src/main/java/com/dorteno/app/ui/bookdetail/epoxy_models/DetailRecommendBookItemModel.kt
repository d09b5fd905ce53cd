/*
 * Drives one recommended-book cell. The controller sets book, recommendation, tracking data, list
 * place and three callbacks, and addTo checks the three data values. bind hands everything to a
 * DetailRecommendBookItem before bindView runs. Epoxy reports visibility changes through
 * onVisibilityStateChanged when an EpoxyVisibilityTracker is attached to the list, and the model
 * forwards them to the view's dispatchVisibilityEvent. Equality covers every field, with callbacks
 * compared by presence. The hash leaves out the two visibility callbacks, which still keeps equal
 * models at equal hashes.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.Book
import app.model.Recommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dorteno.app.ui.home.ItemSensorData
import listener.FullVisibleChangeListener

/**
 * Epoxy's generated model, built in code, for one recommended book [DetailRecommendBookItem]: book,
 * recommend and sensorData are required, realPos (set by position) is its place in the list; the
 * visibility states Epoxy reports go on to the view, which tells onVisibleChange and onFullVisibleChange.
 */
class DetailRecommendBookItemModel : EpoxyModel<DetailRecommendBookItem>(), GeneratedModel<DetailRecommendBookItem> {
    var book: Book? = null
    var recommend: Recommend? = null
    /**
     * Defaults to 0 and is set only through position(), whose name differs from the field's.
     */
    var realPos: Int = 0
    var sensorData: ItemSensorData? = null
    var onClick: ((Book, Recommend, ItemSensorData) -> Unit)? = null
    var onVisibleChange: ((Boolean?, ItemSensorData?) -> Unit)? = null
    var onFullVisibleChange: ((Boolean?, ItemSensorData) -> Unit)? = null

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun recommend(recommend: Recommend) = apply { onMutation(); this.recommend = recommend }

    /**
     * Stores into realPos. Changing it alters equality and hash, so the same book moved to a new
     * place is bound again.
     */
    fun position(position: Int) = apply { onMutation(); this.realPos = position }

    fun sensorData(sensorData: ItemSensorData) = apply { onMutation(); this.sensorData = sensorData }

    fun onClick(onClick: ((Book, Recommend, ItemSensorData) -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    fun onVisibleChange(onVisibleChange: ((Boolean?, ItemSensorData?) -> Unit)?) =
        apply { onMutation(); this.onVisibleChange = onVisibleChange }

    fun onFullVisibleChange(onFullVisibleChange: ((Boolean?, ItemSensorData) -> Unit)?) =
        apply { onMutation(); this.onFullVisibleChange = onFullVisibleChange }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        checkNotNull(book) { "A value is required for book" }
        checkNotNull(recommend) { "A value is required for recommend" }
        // The checks run in the order book, recommend, sensorData, and the first missing one
        // throws IllegalStateException after the model is already added.
        checkNotNull(sensorData) { "A value is required for sensorData" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup) = DetailRecommendBookItem(parent.context).apply {
        // Width wraps the content here, unlike the full-width rows built by the other models, so
        // the cell keeps the view's own measured width.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DetailRecommendBookItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: DetailRecommendBookItem) {
        view.book = book!!
        view.recommend = recommend!!
        view.sensorData = sensorData!!
        // Wraps onClick in the view's FullVisibleChangeListener type, casting the three arguments
        // back to Book, Recommend and ItemSensorData. A null onClick leaves no listener, and an
        // argument of another type would throw ClassCastException.
        view.listener = onClick?.let { click ->
            FullVisibleChangeListener { b, r, s -> click(b as Book, r as Recommend, s as ItemSensorData) }
        }
        // Both visibility callbacks pass through unchanged for the view to call from
        // dispatchVisibilityEvent, and null clears them.
        view.visibleChangeListener = onVisibleChange
        view.fullVisibleChangeListener = onFullVisibleChange
    }

    override fun handlePostBind(view: DetailRecommendBookItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindView()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: DetailRecommendBookItem) {
        super.onVisibilityStateChanged(visibilityState, view)
        // The base call runs first. Then the raw Epoxy visibility state value goes to the view,
        // which decides which state counts as visible or fully visible.
        view.dispatchVisibilityEvent(visibilityState)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DetailRecommendBookItemModel || !super.equals(other)) return false
        // Book, recommend, realPos and sensorData compare by value, and the three callbacks
        // compare by presence only.
        return book == other.book && recommend == other.recommend && realPos == other.realPos &&
            sensorData == other.sensorData && (onClick == null) == (other.onClick == null) &&
            (onVisibleChange == null) == (other.onVisibleChange == null) &&
            (onFullVisibleChange == null) == (other.onFullVisibleChange == null)
    }

    /**
     * Example: super 1, book 2, recommend 3, realPos 4, sensorData 5 and onClick set give ((((1 *
     * 31 + 2) * 31 + 3) * 31 + 4) * 31 + 5) * 31 + 1 = 30569566. Larger sums wrap around, as Int
     * arithmetic does.
     */
    override fun hashCode(): Int =
        ((((super.hashCode() * 31 + (book?.hashCode() ?: 0)) * 31 + (recommend?.hashCode() ?: 0)) * 31 + realPos) * 31 +
            (sensorData?.hashCode() ?: 0)) * 31 + (if (onClick != null) 1 else 0)
}
