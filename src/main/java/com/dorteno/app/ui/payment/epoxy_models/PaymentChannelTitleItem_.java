/*
 * Adds to PaymentChannelTitleItem the Epoxy plumbing for one boolean prop, currentMode: a
 * builder-style setter, equality and hashing on it, and a reset back to false. Around each bind,
 * Epoxy calls handlePreBind and handlePostBind, which check that the model was not changed after
 * it was added to a controller. Binding itself is left to the superclass.
 */
package com.dorteno.app.ui.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.home.model_helpers.ViewBindingHolder;

import dmw.comicworld.app.R;

/**
 * Subclass of PaymentChannelTitleItem that inflates payment_item_channel_title through a
 * ViewBindingHolder. Its only compared prop is currentMode.
 */
public class PaymentChannelTitleItem_ extends PaymentChannelTitleItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation lets Epoxy's debug checks notice later changes to the model after
    // this add.
    addWithDebugValidation(controller);
  }

  public final PaymentChannelTitleItem_ withDefaultId() {
    // Every model built this way gets the id "paymentChannelTitleItem", so all such models share
    // one id.
    super.id("paymentChannelTitleItem");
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
    // Runs after bind, so a change made to currentMode during bind makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final EpoxyModel reset() {
    // currentMode returns to false before super.reset, so a reused model starts from the
    // default.
    setCurrentMode(false);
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
    // This layout is used unless layout(int) picks another; unlike models with code-built views,
    // changing the layout is allowed here.
    return R.layout.payment_item_channel_title;
  }

  @Override
  public final EpoxyModel layout(int arg) {
    // Returns this so calls can be chained; the id, show and hide overrides do the same.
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
    if (!(o instanceof PaymentChannelTitleItem_)) return false;
    if (!super.equals(o)) return false;
    PaymentChannelTitleItem_ that = (PaymentChannelTitleItem_) o;
    // equals and hashCode both depend on currentMode, so flipping it makes Epoxy treat the
    // model as changed and rebind it.
    return getCurrentMode() == that.getCurrentMode();
  }

  /**
   * With super hash h, currentMode true gives h·31^5 + 1 and false gives h·31^5, so the two states
   * hash differently.
   */
  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    return super.hashCode() * 28629151 + (getCurrentMode() ? 1 : 0);
  }

  @Override
  public final String toString() {
    // currentMode is printed before the superclass text.
    return "PaymentChannelTitleItem_{" +
        "currentMode=" + getCurrentMode() +
        "}" + super.toString();
  }

  /**
   * onMutation runs before the change so Epoxy can flag edits made after the model was added; the
   * setter returns this for chaining.
   */
  public final PaymentChannelTitleItem_ currentMode(boolean currentMode) {
    onMutation();
    setCurrentMode(currentMode);
    return this;
  }
}
