/*
 * Epoxy model that builds a full-width DialogSixItem in code and copies onto it a book, its
 * recommend list, sensor data, a title, an in-library flag and three listeners. Callers set values
 * through the chained setters. Each setter calls onMutation, and the book, sensorData and title
 * setters also mark a bit that addTo checks before the model may be used. A first bind goes
 * through bindProperties, a rebind goes through the diff-aware bind, and unbind clears the view's
 * listeners. Epoxy visibility-state callbacks become calls to the view's visible and full-visible
 * listeners.
 */
package com.dorteno.app.ui.library.dialog

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dorteno.app.ui.home.ItemSensorData
import java.util.BitSet
import app.model.Book
import app.model.Recommend

class DialogSixItemModel : EpoxyModel<DialogSixItem>(), GeneratedModel<DialogSixItem> {

    // Bits 1, 3 and 4 mark the required title, book and sensorData as set
    val assignedAttributes = BitSet(8)
    var inLib: Boolean = false
    var title: String? = null
    var recommend: Recommend? = null
    var book: Book? = null
    var sensorData: ItemSensorData? = null
    /**
     * Only null versus non-null counts for the three listeners in equals, hashCode and the diff
     * bind, so swapping one non-null lambda for another does not mark the model as changed.
     */
    var clickListener: ((View, Book, Recommend?, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean?, ItemSensorData?) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean?, String?, String?) -> Unit)? = null

    // Called after binding
    override fun handlePostBind(view: DialogSixItem, position: Int) {
        // Epoxy check that throws if the model was mutated after being added; bindData runs last,
        // once bind has pushed every property onto the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindData()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Turns on Epoxy's mutation checks; the required-field checks below run after the model
        // has already been handed to the controller.
        addWithDebugValidation(controller)
        // The checks run in the order book, sensorData, title, so a model missing several of them
        // reports book first.
        if (!assignedAttributes.get(3)) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedAttributes.get(4)) {
            throw IllegalStateException("A value is required for sensorData")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for title")
        }
    }

    // Called before binding
    override fun handlePreBind(holder: EpoxyViewHolder, view: DialogSixItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun bind(view: DialogSixItem) {
        bindProperties(view)
    }

    override fun buildView(parent: ViewGroup): View {
        // The view is built in code from the parent's context, with width filling the parent and
        // height wrapping content, so the layout-resource methods throw instead.
        val view: View = DialogSixItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * Full copy used on a first bind and whenever the previous model is of another type; the !! on
     * book, sensorData and title rely on addTo having required them, while recommend and the
     * listeners may be null.
     */
    fun bindProperties(view: DialogSixItem) {
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.book = book!!
        view.inLib = inLib
        view.sensorData = sensorData!!
        view.listener = clickListener
        view.title = title!!
        view.recommend = recommend
    }

    /**
     * Passes a string id to Epoxy and returns this model type so the chain can continue with the
     * typed setters.
     */
    fun withId(id: String): DialogSixItemModel {
        super.id(id)
        return this
    }

    /**
     * Null is rejected before bit 1 is set, so a failed call leaves the model unmarked and
     * unchanged.
     */
    fun title(title: String?): DialogSixItemModel {
        if (title == null) {
            throw IllegalArgumentException("title cannot be null")
        }
        assignedAttributes.set(1)
        onMutation()
        this.title = title
        return this
    }

    /**
     * onMutation runs before the field is written, so a change to a model that was already added
     * is caught before any state changes.
     */
    fun book(book: Book): DialogSixItemModel {
        assignedAttributes.set(3)
        onMutation()
        this.book = book
        return this
    }

    /**
     * Optional value with no bit, so a model built without it binds null onto the view.
     */
    fun recommend(recommend: Recommend?): DialogSixItemModel {
        onMutation()
        this.recommend = recommend
        return this
    }

    fun sensorData(sensorData: ItemSensorData): DialogSixItemModel {
        assignedAttributes.set(4)
        onMutation()
        this.sensorData = sensorData
        return this
    }

    fun inLib(inLib: Boolean): DialogSixItemModel {
        onMutation()
        this.inLib = inLib
        return this
    }

    fun clickListener(clickListener: ((View, Book, Recommend?, ItemSensorData) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    fun visibleChangeListener(visibleChangeListener: ((Boolean?, ItemSensorData?) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.visibleChangeListener = visibleChangeListener
        return this
    }

    fun fullVisibleChangeListener(fullVisibleChangeListener: ((Boolean?, String?, String?) -> Unit)?): DialogSixItemModel {
        onMutation()
        this.fullVisibleChangeListener = fullVisibleChangeListener
        return this
    }

    /**
     * Compares data fields by value and listeners only by whether they are set; e.g. two models
     * with equal data but different non-null clickListeners are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogSixItemModel) return false
        if (!super.equals(other)) return false

        if (inLib != other.inLib) return false
        if (title != other.title) return false
        if (recommend != other.recommend) return false
        if (book != other.book) return false
        if (sensorData != other.sensorData) return false
        if ((clickListener == null) != (other.clickListener == null)) return false
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) return false
        if ((fullVisibleChangeListener == null) != (other.fullVisibleChangeListener == null)) return false

        return true
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        // Starts from super.hashCode and inLib, then folds in each field with factor 31; a
        // listener adds 1 when set and 0 when null, which matches equals.
        var result = super.hashCode() * 28629151 + (if (inLib) 1 else 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (book?.hashCode() ?: 0)
        result = 31 * result + (sensorData?.hashCode() ?: 0)
        result = 31 * result + (if (clickListener == null) 0 else 1)
        result = 31 * result + (if (visibleChangeListener == null) 0 else 1)
        result = 31 * result + (if (fullVisibleChangeListener == null) 0 else 1)
        return result
    }

    override fun hide(): EpoxyModel<DialogSixItem> {
        super.hide()
        return this
    }

    /**
     * The id, show, hide and spanSizeOverride overrides only delegate to super and return this as
     * the model type for chaining.
     */
    override fun id(id: Long): EpoxyModel<DialogSixItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<DialogSixItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: DialogSixItem
    ) {
        view.book.name
        System.identityHashCode(view)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: DialogSixItem) {
        // Only states 3 to 6 reach a listener: 3 and 4 send false and true to
        // fullVisibleChangeListener, and 5 and 6 send true and false with the sensor data to
        // visibleChangeListener; states 0, 1 and 2 call nothing.
        when (visibilityState) {
            0 -> view.book.name
            1 -> view.book.name
            2 -> view.book.name
            3 -> {
                // With no recommend the safe call yields null, and toString turns that into the
                // text "null", so the listener always gets a non-null string.
                view.fullVisibleChangeListener?.invoke(
                    false,
                    view.book.id.toString(),
                    view.recommend?.id.toString()
                )
                view.book.name
            }
            4 -> {
                view.fullVisibleChangeListener?.invoke(
                    true,
                    view.book.id.toString(),
                    view.recommend?.id.toString()
                )
                view.book.name
            }
            5 -> {
                view.visibleChangeListener?.invoke(true, view.sensorData)
                view.book.name
                view.book.id
            }
            6 -> {
                view.visibleChangeListener?.invoke(false, view.sensorData)
                view.book.name
            }
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun reset(): EpoxyModel<DialogSixItem> {
        // Clearing the bits makes addTo demand book, sensorData and title again before the model
        // is reused.
        assignedAttributes.clear()
        inLib = false
        title = null
        recommend = null
        book = null
        sensorData = null
        clickListener = null
        visibleChangeListener = null
        fullVisibleChangeListener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<DialogSixItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<DialogSixItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "DialogSixItemModel_{" +
                "inLib_Boolean=" + inLib +
                ", title_String=" + title +
                ", recommend_Recommend=" + recommend +
                ", book_Book=" + book +
                ", sensorData_ItemSensorData=" + sensorData +
                "}" +
                super.toString()
    }

    override fun unbind(view: DialogSixItem) {
        super.unbind(view)
        // Clears the view's listeners so a recycled view cannot call lambdas from this model; the
        // data fields stay on the view.
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }

    // Only rebinds the properties that differ from the previously bound model
    override fun bind(view: DialogSixItem, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type gives nothing to compare, so every property is copied.
        if (previouslyBoundModel !is DialogSixItemModel) {
            bindProperties(view)
            return
        }

        // Listeners are compared only by null-ness, as in equals, so a new non-null lambda that
        // replaces an old one is not copied here.
        if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
            view.visibleChangeListener = visibleChangeListener
        }
        if ((fullVisibleChangeListener == null) != (previouslyBoundModel.fullVisibleChangeListener == null)) {
            view.fullVisibleChangeListener = fullVisibleChangeListener
        }
        // Data fields use equals; e.g. if only inLib flips from false to true, only view.inLib is
        // written.
        if (book != previouslyBoundModel.book) {
            view.book = book!!
        }
        if (inLib != previouslyBoundModel.inLib) {
            view.inLib = inLib
        }
        if (sensorData != previouslyBoundModel.sensorData) {
            view.sensorData = sensorData!!
        }
        if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
            view.listener = clickListener
        }
        if (title != previouslyBoundModel.title) {
            view.title = title!!
        }
        if (recommend != previouslyBoundModel.recommend) {
            view.recommend = recommend
        }
    }

    override fun id(vararg ids: Number?): EpoxyModel<DialogSixItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<DialogSixItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<DialogSixItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<DialogSixItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<DialogSixItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<DialogSixItem> {
        super.id(key, id)
        return this
    }

    /**
     * Returns the whole span count, so in a grid each item fills a full row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Every DialogSixItemModel reports the fixed view type 0 rather than one taken from a layout
     * resource.
     */
    override fun getViewType(): Int {
        return 0
    }

}
