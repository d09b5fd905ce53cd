/*
 * Concrete Epoxy model for a payment channel row, adding fluent setters, reset, equality and the
 * debug checks Epoxy runs around binding. The setters call onMutation before writing. addTo
 * registers the model for debug validation. After that, handlePreBind and handlePostBind compare
 * the model's current state with its state when it was added. equals and hashCode cover every
 * field, so Epoxy's diffing rebinds a row when any of them changes.
 */
package com.dorteno.app.ui.payment.epoxy_models

import app.model.PaymentChannel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder
import dmw.comicworld.app.R

open class PaymentChannelItem_ : PaymentChannelItem(), GeneratedModel<ViewBindingHolder> {

  /**
   * Runs after bind. When validation is on, a bind that writes this model's fields changes its
   * hashCode and fails this check.
   */
  override fun handlePostBind(`boundObject`: ViewBindingHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Records the state that the pre-bind and post-bind checks compare against.
    addWithDebugValidation(controller)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, `boundObject`: ViewBindingHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Unlike the other id overloads, this one returns PaymentChannelItem_, so typed setters can
   * follow it in a chain. After the overloads below, a chain continues only with EpoxyModel
   * methods.
   */
  fun id(key: String): PaymentChannelItem_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): EpoxyModel<ViewBindingHolder> {
    super.id(*ids)
    return this
  }

  override fun id(id: Long): EpoxyModel<ViewBindingHolder> {
    super.id(id)
    return this
  }

  override fun id(key1: Long, key2: Long): EpoxyModel<ViewBindingHolder> {
    super.id(key1, key2)
    return this
  }

  override fun id(key: CharSequence?): EpoxyModel<ViewBindingHolder> {
    super.id(key)
    return this
  }

  override fun id(key1: CharSequence?, vararg keys: CharSequence?): EpoxyModel<ViewBindingHolder> {
    super.id(key1, *keys)
    return this
  }

  override fun id(key: CharSequence?, id: Long): EpoxyModel<ViewBindingHolder> {
    super.id(key, id)
    return this
  }

  override fun layout(layoutRes: Int): EpoxyModel<ViewBindingHolder> {
    super.layout(layoutRes)
    return this
  }

  override fun show(): EpoxyModel<ViewBindingHolder> {
    super.show()
    return this
  }

  override fun show(shouldShow: Boolean): EpoxyModel<ViewBindingHolder> {
    super.show(shouldShow)
    return this
  }

  override fun hide(): EpoxyModel<ViewBindingHolder> {
    super.hide()
    return this
  }

  /**
   * Returns every field to its declared default before the base class resets its own state. A
   * reused instance therefore carries no listener or channel from earlier use.
   */
  override fun reset(): EpoxyModel<ViewBindingHolder> {
    clickListener = null
    paymentChannel = null
    orderType = 0
    selected = false
    onlyOneChannel = false
    super.reset()
    return this
  }

  override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<ViewBindingHolder> {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: ViewBindingHolder
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: ViewBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun unbind(view: ViewBindingHolder) {
    super.unbind(view)
  }

  override fun getDefaultLayout(): Int {
    return R.layout.payment_item_channel
  }

  /**
   * clickListener is left out of this text but still counts in equals and hashCode.
   */
  override fun toString(): String {
    return "PaymentChannelItem_{paymentChannel=${paymentChannel}" +
        ", orderType=${orderType}" +
        ", selected=${selected}" +
        ", onlyOneChannel=${onlyOneChannel}" +
        "}" +
        super.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is PaymentChannelItem_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }

    // A lambda literal does not override equals, so a listener created anew on each build makes
    // otherwise equal models differ and the row is rebound.
    if (this.clickListener != other.clickListener) {
      return false
    }
    if (this.paymentChannel != other.paymentChannel) {
      return false
    }
    if (this.orderType != other.orderType) {
      return false
    }
    if (this.selected != other.selected) {
      return false
    }
    if (this.onlyOneChannel != other.onlyOneChannel) {
      return false
    }
    return true
  }

  /**
   * Fields are folded in order. For example, with orderType 2, selected true and onlyOneChannel
   * false, the last three steps give 31*(31*(31*r + 2) + 1) + 0, where r is the value after
   * paymentChannel.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 28629151 * result + (clickListener?.hashCode() ?: 0)
    result = 31 * result + (paymentChannel?.hashCode() ?: 0)
    result = 31 * result + orderType
    result = 31 * result + (if (selected) 1 else 0)
    result = 31 * result + (if (onlyOneChannel) 1 else 0)
    return result
  }

  /**
   * onMutation runs before the write, so Epoxy can flag a change to a model that is already added
   * to a controller.
   */
  fun paymentChannel(paymentChannel: PaymentChannel?): PaymentChannelItem_ = apply { onMutation(); this.paymentChannel = paymentChannel }

  fun orderType(orderType: Int): PaymentChannelItem_ = apply { onMutation(); this.orderType = orderType }

  fun selected(selected: Boolean): PaymentChannelItem_ = apply { onMutation(); this.selected = selected }

  fun onlyOneChannel(onlyOneChannel: Boolean): PaymentChannelItem_ = apply { onMutation(); this.onlyOneChannel = onlyOneChannel }

  fun clickListener(clickListener: ((PaymentChannel) -> Unit)?): PaymentChannelItem_ = apply { onMutation(); this.clickListener = clickListener }
}
