/*
 * Describes a full-width PaymentFuelBagSkuItem row that shows one product wrapper with an optional
 * click listener. product(...) must be called before addTo, otherwise adding throws. bind copies
 * the product and listener onto a view built in code, and handlePostBind then calls bindProduct.
 * Against a previous model, the product is re-applied only when equals reports a change, and the
 * listener only when it switches between null and non-null. unbind removes the listener, and reset
 * clears both values and the required flag.
 */
package com.dorteno.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorteno.app.ui.payment.SkuWrapper;
import com.dorteno.app.ui.payment.dialog.PaymentDialogClickListener;

import java.util.BitSet;

public final class PaymentFuelBagSkuItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 records a call to product(...); addTo checks it and reset clears it.
   */
  public final BitSet setFlags = new BitSet(2);

  /**
   * Compared with equals in diffing, equality and hashing, so its equals decides whether the view
   * is updated.
   */
  public SkuWrapper product;

  /**
   * Compared only by whether it is null, not by identity.
   */
  public PaymentDialogClickListener listener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * bindProduct runs after bind, so it sees the product and listener already copied.
   */
  @Override
  public void handlePostBind(Object object, int position) {
    PaymentFuelBagSkuItem paymentFuelBagSkuItem_ = (PaymentFuelBagSkuItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    paymentFuelBagSkuItem_.bindProduct();
  }

  /**
   * Throws IllegalStateException after the base add when product(...) was never called; a product
   * set to null still passes.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for product");
    }
  }

  public PaymentFuelBagSkuItemModel paymentFuelBagSkuItem() {
    id("paymentFuelBagSkuItem");
    return this;
  }

  /**
   * Full bind copies both values even when they are unchanged.
   */
  @Override
  public void bind(Object object) {
    PaymentFuelBagSkuItem paymentFuelBagSkuItem_ = (PaymentFuelBagSkuItem) object;
    paymentFuelBagSkuItem_.product = product;
    paymentFuelBagSkuItem_.setListener(listener);
  }

  /**
   * For example, a new model with an equal product and a different non-null listener triggers
   * neither assignment, so neither setter runs; switching to a null listener does call
   * setListener(null).
   */
  @Override
  public void bind(Object object, EpoxyModel previouslyBoundModel) {
    PaymentFuelBagSkuItem paymentFuelBagSkuItem_ = (PaymentFuelBagSkuItem) object;
    if (!(previouslyBoundModel instanceof PaymentFuelBagSkuItemModel)) {
      paymentFuelBagSkuItem_.product = product;
      paymentFuelBagSkuItem_.setListener(listener);
      return;
    }

    PaymentFuelBagSkuItemModel that = (PaymentFuelBagSkuItemModel) previouslyBoundModel;

    if (product != null ? !product.equals(that.product) : that.product != null) {
      paymentFuelBagSkuItem_.product = product;
    }
    if ((this.listener == null) != (that.listener == null)) {
      paymentFuelBagSkuItem_.setListener(listener);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentFuelBagSkuItemModel)) return false;
    if (!super.equals(o)) return false;

    PaymentFuelBagSkuItemModel that = (PaymentFuelBagSkuItemModel) o;

    if (product != null ? !product.equals(that.product) : that.product != null) return false;
    if ((this.listener == null) != (that.listener == null)) return false;
    return true;
  }

  /**
   * With super hash h, product hash p and a listener set, the result is (h*31^5 + p)*31 + 1; a
   * null product adds 0 and int overflow wraps.
   */
  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (product != null ? product.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  /**
   * Unlike equals, the text prints the listener itself as well as the product.
   */
  @Override
  public String toString() {
    return "PaymentFuelBagSkuItemModel_{"
        + "product_SkuWrapper=" + product
        + ", listener_OnClickListener=" + listener
        + "}"
        + super.toString();
  }

  /**
   * Only the listener is cleared; the product stays on the view.
   */
  @Override
  public void unbind(Object object) {
    super.unbind(object);
    PaymentFuelBagSkuItem paymentFuelBagSkuItem_ = (PaymentFuelBagSkuItem) object;
    paymentFuelBagSkuItem_.setListener(null);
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
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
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
    PaymentFuelBagSkuItem paymentFuelBagSkuItem_ = new PaymentFuelBagSkuItem(parent.getContext());
    // MATCH_PARENT width, WRAP_CONTENT height.
    paymentFuelBagSkuItem_.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return paymentFuelBagSkuItem_;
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
   * Clearing the flag means product(...) must be called again before the next addTo.
   */
  @Override
  public EpoxyModel reset() {
    setFlags.clear();
    product = null;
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
   * Accepts null and still sets the flag, so addTo then passes with no product; onMutation runs
   * first so Epoxy can flag a change made after adding.
   */
  public PaymentFuelBagSkuItemModel product(SkuWrapper product) {
    setFlags.set(0);
    onMutation();
    this.product = product;
    return this;
  }

  /**
   * Optional; a null listener is passed as setListener(null) on the next full bind.
   */
  public PaymentFuelBagSkuItemModel clickListener(PaymentDialogClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }
}
