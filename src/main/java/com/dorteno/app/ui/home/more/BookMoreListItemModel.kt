/*
 * Wraps a book and its sensor data as an Epoxy list item that is built in code and spans the full
 * row. Chained setters store values on the model. addTo refuses the model unless book and
 * sensorData were set through their setters. bind then copies the values and the three callbacks
 * onto a BookMoreListItem view, and unbind clears the callbacks again. equals, hashCode and the
 * diffing bind compare the callbacks only by whether they are null, so they fit together.
 */
package com.dorteno.app.ui.home.more

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dorteno.app.ui.home.ItemSensorData
import java.util.BitSet
import listener.FullVisibleChangeListener
import app.model.Book

class BookMoreListItemModel : EpoxyModel<BookMoreListItem>(), GeneratedModel<BookMoreListItem> {
	/**
	 * Bit 1 records that book() was called and bit 2 that sensorData() was called; addTo reads
	 * both bits and reset clears them. Assigning the public fields directly never sets a bit.
	 */
	val assignedFields: BitSet = BitSet(6)

	var listener: Function2<Book, ItemSensorData, Unit>? = null

	var visibleChangeListener: ((Boolean?, Book?, ItemSensorData?) -> Unit)? = null

	var itemClickListener: ((String?) -> Unit)? = null

	var book: Book? = null

	var sensorData: ItemSensorData? = null

	/**
	 * Chainable shortcut for a String id; it goes to EpoxyModel.id(CharSequence).
	 */
	fun withId(id: String): BookMoreListItemModel {
		super.id(id)
		return this
	}

	/**
	 * Throws if either required setter was skipped, for example a model given only book() fails on
	 * the sensorData check.
	 */
	override fun addTo(controller: EpoxyController) {
		super.addTo(controller)
		addWithDebugValidation(controller)
		if (!assignedFields.get(1)) {
			throw IllegalStateException("A value is required for book")
		}
		if (!assignedFields.get(2)) {
			throw IllegalStateException("A value is required for sensorData")
		}
	}

	override fun onVisibilityChanged(
		percentVisibleHeight: Float,
		percentVisibleWidth: Float,
		visibleHeight: Int,
		visibleWidth: Int,
		view: BookMoreListItem
	) {
		view.getBook().name
		System.identityHashCode(view)
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
	}

	override fun onVisibilityStateChanged(visibilityState: Int, view: BookMoreListItem) {
		// Only states 5 and 6 reach the view's visibleChangeListener, with true and false
		// respectively; every state is still passed to super.
		when (visibilityState) {
			0 -> view.getBook().name
			1 -> view.getBook().name
			2 -> view.getBook().name
			3 -> view.getBook().name
			4 -> view.getBook().name
			5 -> {
				view.visibleChangeListener?.invoke(true, view.getBook(), view.getSensorData())
				view.getBook().name
			}
			6 -> {
				view.visibleChangeListener?.invoke(false, view.getBook(), view.getSensorData())
				view.getBook().name
			}
			else -> {
			}
		}
		super.onVisibilityStateChanged(visibilityState, view)
	}

	/**
	 * Detaching all three callbacks keeps a recycled view from invoking callbacks of a model it no
	 * longer shows.
	 */
	override fun unbind(view: BookMoreListItem) {
		super.unbind(view)
		view.setListener(null)
		view.setVisibleChangeListener(null)
		view.setMFlItemClick(null)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is BookMoreListItemModel) {
			return false
		}
		if (!super.equals(other)) {
			return false
		}
		val that: BookMoreListItemModel = other
		if (if (book != null) book != that.book else that.book != null) {
			return false
		}
		if (if (sensorData != null) sensorData != that.sensorData else that.sensorData != null) {
			return false
		}
		// Listeners count only as present or absent, so swapping one non-null lambda for another
		// leaves two models equal.
		if ((listener == null) != (that.listener == null)) {
			return false
		}
		if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
			return false
		}
		return (itemClickListener == null) == (that.itemClickListener == null)
	}

	override fun hashCode(): Int {
		// 31^6
		var result: Int = super.hashCode() * 887503681 + (book?.hashCode() ?: 0)
		result = 31 * result + (sensorData?.hashCode() ?: 0)
		// Each listener adds 1 or 0, matching equals, so equal models always hash alike.
		result = 31 * result + if (listener != null) 1 else 0
		result = 31 * result + if (visibleChangeListener != null) 1 else 0
		result = 31 * result + if (itemClickListener != null) 1 else 0
		return result
	}

	override fun toString(): String {
		return ("BookMoreListItemModel_{realPos_Int=0" +
			", book_Book=" +
			book +
			", sensorData_ItemSensorData=" +
			sensorData +
			"}" +
			super.toString())
	}

	override fun handlePreBind(
		holder: EpoxyViewHolder,
		data: BookMoreListItem,
		position: Int
	) {
		// Epoxy throws here if the model's state differs from when it was added to the controller.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
	}

	override fun bind(view: BookMoreListItem) {
		view.setMFlItemClick(itemClickListener)
		view.setVisibleChangeListener(visibleChangeListener)
		view.book = book
		view.sensorData = sensorData
		view.setListener(listener)
	}

	override fun getDefaultLayout(): Int {
		throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
	}

	/**
	 * Diffing bind: after a model of another type, everything is pushed; otherwise only changed
	 * values are. For example, the same book with new sensorData sets only view.sensorData.
	 */
	override fun bind(
		view: BookMoreListItem,
		previouslyBoundModel: EpoxyModel<*>
	) {
		if (previouslyBoundModel !is BookMoreListItemModel) {
			view.setMFlItemClick(itemClickListener)
			view.setVisibleChangeListener(visibleChangeListener)
			view.book = book
			view.sensorData = sensorData
			view.setListener(listener)
			return
		}
		val that: BookMoreListItemModel = previouslyBoundModel
		// Like equals, this pushes a new click listener only when null-ness flips, so a different
		// non-null lambda is not applied to an already bound view.
		if ((itemClickListener == null) != (that.itemClickListener == null)) {
			view.setMFlItemClick(itemClickListener)
		}
		if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
			view.setVisibleChangeListener(visibleChangeListener)
		}
		if (book != null) {
			if (book != that.book) {
				view.book = book
			}
		} else if (that.book != null) {
			view.book = book
		}
		if (sensorData != null) {
			if (sensorData != that.sensorData) {
				view.sensorData = sensorData
			}
		} else if (that.sensorData != null) {
			view.sensorData = sensorData
		}
		if ((listener == null) != (that.listener == null)) {
			view.setListener(listener)
		}
	}

	/**
	 * The view is created in code, full width (-1, MATCH_PARENT) and wrap-content height (-2),
	 * which is why both layout-resource paths throw.
	 */
	override fun buildView(parent: ViewGroup): BookMoreListItem {
		val v: BookMoreListItem = BookMoreListItem(parent.getContext())
		v.setLayoutParams(ViewGroup.MarginLayoutParams(-1, -2))
		return v
	}

	override fun handlePostBind(
		item: BookMoreListItem,
		position: Int
	) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
		// Runs the view's onPostBind only after the model has been checked as unchanged during
		// bind.
		item.onPostBind()
	}

	override fun getSpanSize(
		totalSpanCount: Int,
		position: Int,
		itemCount: Int
	): Int {
		// Returning the whole span count makes the item fill an entire grid row.
		return totalSpanCount
	}

	override fun getViewType(): Int {
		return 0
	}

	override fun id(id: Long): BookMoreListItemModel {
		super.id(id)
		return this
	}

	override fun id(key1: Long, key2: Long): BookMoreListItemModel {
		super.id(key1, key2)
		return this
	}

	override fun id(id: CharSequence?): BookMoreListItemModel {
		super.id(id)
		return this
	}

	override fun id(key: CharSequence?, vararg keys: CharSequence?): BookMoreListItemModel {
		super.id(key, *keys)
		return this
	}

	override fun id(id: CharSequence?, idNumber: Long): BookMoreListItemModel {
		super.id(id, idNumber)
		return this
	}

	override fun id(vararg ids: Number): BookMoreListItemModel {
		super.id(*ids)
		return this
	}

	override fun layout(layoutRes: Int): BookMoreListItemModel {
		throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
	}

	override fun show(): BookMoreListItemModel {
		super.show()
		return this
	}

	override fun show(show: Boolean): BookMoreListItemModel {
		super.show(show)
		return this
	}

	override fun hide(): BookMoreListItemModel {
		super.hide()
		return this
	}

	override fun spanSizeOverride(spanSizeOverride: SpanSizeOverrideCallback?): BookMoreListItemModel {
		super.spanSizeOverride(spanSizeOverride)
		return this
	}

	/**
	 * Clearing the bits means a reused model must call book() and sensorData() again before addTo
	 * accepts it.
	 */
	override fun reset(): BookMoreListItemModel {
		assignedFields.clear()
		book = null
		sensorData = null
		listener = null
		visibleChangeListener = null
		itemClickListener = null
		super.reset()
		return this
	}

	/**
	 * onMutation lets Epoxy reject the change if the model is already added to a controller; it
	 * runs before the field is written.
	 */
	fun book(book: Book): BookMoreListItemModel {
		assignedFields.set(1)
		onMutation()
		this.book = book
		return this
	}

	fun sensorData(sensorData: ItemSensorData): BookMoreListItemModel {
		assignedFields.set(2)
		onMutation()
		this.sensorData = sensorData
		return this
	}

	fun listener(listener: ((Book, ItemSensorData) -> Unit)?): BookMoreListItemModel {
		onMutation()
		this.listener = listener
		return this
	}

	fun itemClickListener(listener: ((String?) -> Unit)?): BookMoreListItemModel {
		onMutation()
		this.itemClickListener = listener
		return this
	}

	fun visibleChangeListener(listener: ((Boolean?, Book?, ItemSensorData?) -> Unit)?): BookMoreListItemModel {
		onMutation()
		this.visibleChangeListener = listener
		return this
	}
}
