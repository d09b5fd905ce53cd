/*
 * Describes a full-width PaymentFooter row that carries no data of its own. The view is built in
 * code, and after each bind handlePostBind calls bindTips on it, so its content comes from the
 * view itself. Equality, hashing, text and reset reduce to the base model, so two footers differ
 * only in what the base model compares, such as the id.
 */
package com.dorteno.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class PaymentFooterModel extends EpoxyModel implements GeneratedModel {
  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * bindTips runs after bind and after the state check; with no properties to compare, it runs on
   * every bind.
   */
  @Override
  public void handlePostBind(Object object, int position) {
    PaymentFooter paymentFooter_ = (PaymentFooter) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    paymentFooter_.bindTips();
  }

  /**
   * There are no required values, so adding only runs the debug validation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fixed id shared by every model built through this helper.
   */
  public PaymentFooterModel paymentFooter() {
    id("paymentFooter");
    return this;
  }

  @Override
  public void bind(Object object) {
    // The footer has no properties to bind.
  }

  /**
   * Nothing to diff, so a rebind against a previous model changes nothing on the view beyond what
   * handlePostBind does.
   */
  @Override
  public void bind(Object object, EpoxyModel previouslyBoundModel) {
    // The footer has no properties to bind.
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentFooterModel)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  /**
   * With base hash h the result is h*31^4, wrapping on int overflow; e.g. h = 2 gives 1847042.
   */
  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public String toString() {
    return "PaymentFooterModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Only the base unbind; the footer holds no callbacks to clear.
   */
  @Override
  public void unbind(Object object) {
    super.unbind(object);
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
    PaymentFooter paymentFooter_ = new PaymentFooter(parent.getContext());
    // MATCH_PARENT width and WRAP_CONTENT height.
    paymentFooter_.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return paymentFooter_;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Full row, e.g. 2 of 2 spans.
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
   * There are no fields, so only the base state is reset.
   */
  @Override
  public EpoxyModel reset() {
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
}
