package com.dorteno.app.ui.home.epoxy_models

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.model.Book
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.VisibilityState
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.ItemClickListener

/**
 * What the generated models of the home book items (list, lite list, small list, small grid)
 * share: the props the controller sets, the required-prop check on add and the impressions.
 * Each item view is built in code, full width, and told its props in [bindProps].
 */
abstract class HomeBookItemModel<V : View> : EpoxyModel<V>(), GeneratedModel<V> {
    var book: Book? = null
    var recommend: StoreRecommend? = null
    var sensorData: ItemSensorData? = null
    var realPos: Int = 0
    var listener: ItemClickListener? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    protected abstract fun createView(context: Context): V

    /** Hands every prop to the view; the listeners may be null. */
    protected abstract fun bindProps(view: V)

    /** The view's own bind, once its props are set. */
    protected abstract fun afterPropsSet(view: V)

    protected abstract fun clearListeners(view: V)

    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun recommend(recommend: StoreRecommend) = apply { onMutation(); this.recommend = recommend }

    fun sensorData(sensorData: ItemSensorData) = apply { onMutation(); this.sensorData = sensorData }

    fun realPos(realPos: Int) = apply { onMutation(); this.realPos = realPos }

    fun listener(listener: ItemClickListener?) = apply { onMutation(); this.listener = listener }

    fun visibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) =
        apply { onMutation(); visibleChangeListener = listener }

    fun fullVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) =
        apply { onMutation(); fullVisibleChangeListener = listener }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        checkNotNull(book) { "A value is required for book" }
        checkNotNull(recommend) { "A value is required for recommend" }
        checkNotNull(sensorData) { "A value is required for sensorData" }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun buildView(parent: ViewGroup): View = createView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Views built in code take a view type of their class, not of a layout.
    override fun getViewType(): Int = 0

    override fun handlePreBind(holder: EpoxyViewHolder, view: V, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: V) = bindProps(view)

    override fun handlePostBind(view: V, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        afterPropsSet(view)
    }

    override fun unbind(view: V) {
        super.unbind(view)
        clearListeners(view)
    }

    /**
     * Full impressions go to fullVisibleChangeListener (true when fully visible), partial ones to
     * visibleChangeListener; the other states report nothing.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: V) {
        val data = sensorData
        if (data != null) {
            when (visibilityState) {
                VisibilityState.UNFOCUSED_VISIBLE -> fullVisibleChangeListener?.invoke(false, data)
                VisibilityState.FULL_IMPRESSION_VISIBLE -> fullVisibleChangeListener?.invoke(true, data)
                VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> visibleChangeListener?.invoke(true, data)
                VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> visibleChangeListener?.invoke(false, data)
            }
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeBookItemModel<*> || other.javaClass != javaClass || !super.equals(other)) return false
        return book == other.book && recommend == other.recommend && sensorData == other.sensorData &&
            realPos == other.realPos && (listener == null) == (other.listener == null) &&
            (visibleChangeListener == null) == (other.visibleChangeListener == null) &&
            (fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 31 + realPos
        result = result * 31 + (book?.hashCode() ?: 0)
        result = result * 31 + (recommend?.hashCode() ?: 0)
        result = result * 31 + (sensorData?.hashCode() ?: 0)
        return result * 31 + (if (listener != null) 1 else 0)
    }
}
