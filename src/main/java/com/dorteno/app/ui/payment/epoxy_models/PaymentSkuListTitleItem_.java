/*
 * Epoxy wrapper for PaymentSkuListTitleItem with no props of its own. It adds builder-style id,
 * layout and visibility methods, sets the default layout to payment_item_sku_list_title, and runs
 * Epoxy's change checks around each bind. Because it holds no state, equality, hashing and reset
 * all defer to the superclass.
 */
package com.dorteno.app.ui.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

public class PaymentSkuListTitleItem_ extends PaymentSkuListTitleItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation lets the pre-bind and post-bind checks detect changes made after this
    // call.
    addWithDebugValidation(controller);
  }

  public final PaymentSkuListTitleItem_ withDefaultId() {
    // Fixed id "paymentSkuListTitleItem", so all models made this way share it.
    super.id("paymentSkuListTitleItem");
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence arg) {
    super.id(arg);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence arg, long arg1) {
    super.id(arg, arg1);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence arg, CharSequence[] otherIds) {
    super.id(arg, otherIds);
    return this;
  }

  @Override
  public final EpoxyModel id(Number[] arg) {
    super.id(arg);
    return this;
  }

  @Override
  public final EpoxyModel id(long arg) {
    super.id(arg);
    return this;
  }

  @Override
  public final EpoxyModel id(long arg, long arg1) {
    super.id(arg, arg1);
    return this;
  }

  @Override
  public final void handlePostBind(ViewBindingHolder object, int position) {
    // With no props in this class, this check can only trip on state held by the superclass or
    // EpoxyModel.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final EpoxyModel reset() {
    // There is nothing of its own to clear, so reset only defers to the superclass and returns
    // this.
    super.reset();
    return this;
  }

  @Override
  public final void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // Default layout, used when layout(int) has not set another one.
    return R.layout.payment_item_sku_list_title;
  }

  @Override
  public final EpoxyModel layout(int arg) {
    // Unlike a model that builds its view in code, this one accepts a layout change; it returns
    // this for chaining.
    super.layout(arg);
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentSkuListTitleItem_)) return false;
    if (!super.equals(o)) return false;
    // Two instances are equal exactly when super.equals says so, since this class adds no fields.
    return true;
  }

  /**
   * Multiplying by 31^4 keeps the hash a fixed function of super.hashCode, so models that are
   * equal by super.equals still hash alike.
   */
  @Override
  public final int hashCode() {
    // 923521 == 31^4
    return super.hashCode() * 923521;
  }

  @Override
  public final String toString() {
    // The braces stay empty because there are no props to print.
    return "PaymentSkuListTitleItem_{" +
        "}" + super.toString();
  }
}
