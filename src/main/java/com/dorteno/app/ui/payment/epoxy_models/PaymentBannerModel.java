/*
 * Describes a full-width PaymentBanner row for an Epoxy list. The fluent setters store an
 * operation and two callbacks, addTo refuses the model if the operation was never given, and
 * buildView creates the banner in code rather than from a layout. On each bind the stored values
 * are pushed into the view, and handlePostBind then calls bindBanner once every property is in
 * place. When a previous model is supplied, only changed values are re-applied, and a listener
 * counts as changed only when it switches between null and non-null. Unbinding clears the
 * callbacks from the view, and reset returns the model to its empty state.
 */
package com.dorteno.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentBannerModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 records that act(...) has been called; addTo checks it and reset clears it.
   */
  public final BitSet setFlags = new BitSet(3);

  public ActOperation act;

  /**
   * Zero-argument callback handed to the banner and may be null; equality and diffing look only at
   * whether it is set, not at which function it is.
   */
  public Function0 listener;

  public Function1 visibleChangeListener;

  /**
   * Runs before bind; Epoxy's check fails here if a setter ran after the model was added to the
   * controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Runs after bind, so bindBanner sees act and both listeners already copied onto the view.
   */
  @Override
  public void handlePostBind(Object object, int position) {
    PaymentBanner paymentBanner_ = (PaymentBanner) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    paymentBanner_.bindBanner();
  }

  /**
   * The check comes after the base add, so a model without act throws IllegalStateException even
   * though the superclass addTo has already run.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for act");
    }
  }

  /**
   * Null is rejected with IllegalArgumentException before any state changes, so a failed call
   * leaves the flag and the old value as they were; onMutation runs before the field changes so
   * Epoxy can report a change made after the model was added.
   */
  public PaymentBannerModel act(ActOperation act) {
    if (act == null) {
      throw new IllegalArgumentException("act cannot be null");
    }
    setFlags.set(0);
    onMutation();
    this.act = act;
    return this;
  }

  public PaymentBannerModel listener(Function0<kotlin.Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public PaymentBannerModel visibleChangedListener(Function1<? super Boolean, kotlin.Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  /**
   * Fixed string id, so every model built through this helper shares the id "paymentBanner"; a
   * list holding more than one banner needs distinct ids.
   */
  public PaymentBannerModel paymentBanner() {
    id("paymentBanner");
    return this;
  }

  @Override
  public void bind(Object object) {
    PaymentBanner paymentBanner_ = (PaymentBanner) object;
    paymentBanner_.act = act;
    paymentBanner_.setVisibleChangeListener(visibleChangeListener);
    paymentBanner_.setListener(listener);
  }

  /**
   * With no earlier banner model everything is set. Otherwise act is re-applied only when equals
   * reports a difference, and each listener only when it goes from null to non-null or back. For
   * example, replacing one non-null listener with another does not call setListener again.
   */
  @Override
  public void bind(Object object, EpoxyModel previouslyBoundModel) {
    PaymentBanner paymentBanner_ = (PaymentBanner) object;
    if (!(previouslyBoundModel instanceof PaymentBannerModel)) {
      paymentBanner_.act = act;
      paymentBanner_.setVisibleChangeListener(visibleChangeListener);
      paymentBanner_.setListener(listener);
      return;
    }

    PaymentBannerModel that = (PaymentBannerModel) previouslyBoundModel;

    if (act != null ? !act.equals(that.act) : that.act != null) {
      paymentBanner_.act = act;
    }
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      paymentBanner_.setVisibleChangeListener(visibleChangeListener);
    }
    if ((this.listener == null) != (that.listener == null)) {
      paymentBanner_.setListener(listener);
    }
  }

  /**
   * Listeners compare by presence only, matching hashCode, so two models that differ only in which
   * callback they hold are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentBannerModel)) return false;
    if (!super.equals(o)) return false;

    PaymentBannerModel that = (PaymentBannerModel) o;

    if (act != null ? !act.equals(that.act) : that.act != null) return false;
    if ((this.listener == null) != (that.listener == null)) return false;
    if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // With super hash h, act hash a and both listeners set, the result is ((h*31^5 + a)*31 + 1)*31
    // + 1, wrapping on int overflow; a null act adds 0.
    result = result + (act != null ? act.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  /**
   * Only act appears; the listeners are left out of the text.
   */
  @Override
  public String toString() {
    return "PaymentBannerModel_{"
        + "act_ActOperation=" + act
        + "}"
        + super.toString();
  }

  /**
   * Drops both callbacks so a recycled view holds none from this model; act is left on the view.
   */
  @Override
  public void unbind(Object object) {
    super.unbind(object);
    PaymentBanner paymentBanner_ = (PaymentBanner) object;
    paymentBanner_.setListener(null);
    paymentBanner_.setVisibleChangeListener(null);
  }

  /**
   * Views come only from buildView, so asking for a layout resource throws.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Returns the same constant for every instance.
   */
  @Override
  public int getViewType() {
    return 0;
  }

  /**
   * Always spans the full row, e.g. 3 of 3 columns in a grid.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Hands the event to the banner's dumpBinding before the base handling; the percentages and
   * sizes are not passed to the view.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    PaymentBanner view = (PaymentBanner) object;
    view.dumpBinding();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  /**
   * Forwards the new state to the banner first, then to the base class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    PaymentBanner view = (PaymentBanner) object;
    view.onVisibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public View buildView(ViewGroup parent) {
    PaymentBanner paymentBanner_ = new PaymentBanner(parent.getContext());
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    paymentBanner_.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return paymentBanner_;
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
   * Clears the act flag too, so act must be set again before the next addTo.
   */
  @Override
  public EpoxyModel reset() {
    setFlags.clear();
    act = null;
    listener = null;
    visibleChangeListener = null;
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
