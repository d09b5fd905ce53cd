/*
 * Describes a full-width PaymentDialogFooter row whose only property is an optional zero-argument
 * callback. The view is built in code; bind hands the callback to it, and handlePostBind then
 * calls bindListeners. With a previous model, the callback is re-sent only when it changes between
 * null and non-null, and equals and hashCode likewise look only at whether it is present. unbind
 * sets the view's callback to null so a recycled view keeps none.
 */
package com.dorteno.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

public final class PaymentDialogFooterModel extends EpoxyModel implements GeneratedModel {
  /**
   * May stay null; addTo does not require it.
   */
  public Function0 listener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Calls bindListeners after bind, so the view already holds the current callback.
   */
  @Override
  public void handlePostBind(Object object, int position) {
    PaymentDialogFooter paymentDialogFooter_ = (PaymentDialogFooter) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    paymentDialogFooter_.bindListeners();
  }

  /**
   * There are no required values, so adding only runs Epoxy's debug validation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fixed id shared by every model built through this helper.
   */
  public PaymentDialogFooterModel paymentDialogFooter() {
    id("paymentDialogFooter");
    return this;
  }

  @Override
  public void bind(Object object) {
    ((PaymentDialogFooter) object).setListener(listener);
  }

  /**
   * Without an earlier footer model the callback is always set; otherwise it is set only when its
   * presence changes, e.g. from null to a function, not from one function to another.
   */
  @Override
  public void bind(Object object, EpoxyModel previouslyBoundModel) {
    PaymentDialogFooter paymentDialogFooter_ = (PaymentDialogFooter) object;
    if (!(previouslyBoundModel instanceof PaymentDialogFooterModel)) {
      paymentDialogFooter_.setListener(listener);
      return;
    }

    PaymentDialogFooterModel that = (PaymentDialogFooterModel) previouslyBoundModel;

    if ((this.listener == null) != (that.listener == null)) {
      paymentDialogFooter_.setListener(listener);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentDialogFooterModel)) return false;
    if (!super.equals(o)) return false;

    PaymentDialogFooterModel that = (PaymentDialogFooterModel) o;

    if ((this.listener == null) != (that.listener == null)) return false;
    return true;
  }

  /**
   * With super hash h the result is h*31^5, plus 1 if the callback is set and 0 if not; int
   * overflow wraps.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (listener != null ? 1 : 0);
    return result;
  }

  /**
   * Prints no properties, only the base model text.
   */
  @Override
  public String toString() {
    return "PaymentDialogFooterModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Clears the callback after the base unbind.
   */
  @Override
  public void unbind(Object object) {
    super.unbind(object);
    PaymentDialogFooter paymentDialogFooter_ = (PaymentDialogFooter) object;
    paymentDialogFooter_.setListener(null);
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public View buildView(ViewGroup parent) {
    PaymentDialogFooter paymentDialogFooter_ = new PaymentDialogFooter(parent.getContext());
    // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2).
    paymentDialogFooter_.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return paymentDialogFooter_;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Takes every span, e.g. 4 of 4 in a grid.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  /**
   * Drops the callback before the base reset; there are no flags to clear.
   */
  @Override
  public EpoxyModel reset() {
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel hide() {
    super.hide();
    return this;
  }

  /**
   * Calls onMutation before storing, so a change after the model was added to a controller is
   * caught by Epoxy's validation.
   */
  public PaymentDialogFooterModel listener(Function0 listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
