/*
 * Describes a full-width Epoxy list row for MineTopGroupItem, built in code, that carries one
 * badge and three no-argument callbacks to the view. Epoxy calls handlePreBind, then one of the
 * bind methods, then handlePostBind. The first and last check that the props were not changed
 * after the model was added, and only handlePostBind asks the view to draw the badge. The four
 * public fields are the props read by bind, equals, hashCode and reset, and unbind clears the same
 * four on the view when the row is recycled.
 */
package com.dorteno.app.ui.mine.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.Badge;

import kotlin.jvm.functions.Function0;

/**
 * Epoxy model that builds MineTopGroupItem in code rather than from a layout resource. Its three
 * listener props are compared only by whether they are null; the badge is compared with equals.
 */
public final class MineTopGroupItemModel_ extends EpoxyModel implements GeneratedModel {

  /**
   * Badge shown by the row; it is compared with equals, null-aware, when deciding whether to
   * rebind.
   */
  public Badge badge_UserBadge;
  /**
   * Callback passed to setNotifyListener; like the other two callbacks, only whether it is null
   * counts in equals, hashCode and partial rebinds.
   */
  public Function0 notifyListener_Function0;
  public Function0 checkInListener_Function0;
  public Function0 actListener_Function0;

  public MineTopGroupItemModel_() {
    super();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(Object object) {
    // Full bind for a fresh view: each prop is pushed with no comparison, and the cast throws
    // ClassCastException if some other view type reaches this model.
    MineTopGroupItem view = (MineTopGroupItem) object;
    view.setNotifyListener(notifyListener_Function0);
    view.setActListener(actListener_Function0);
    view.setCheckInListener(checkInListener_Function0);
    view.setBadge(badge_UserBadge);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    MineTopGroupItem view = (MineTopGroupItem) object;
    // When the previous model is null or of another model class there is nothing to diff against,
    // so all four props are set exactly as in the full bind.
    if (!(previousModel instanceof MineTopGroupItemModel_)) {
      view.setNotifyListener(notifyListener_Function0);
      view.setActListener(actListener_Function0);
      view.setCheckInListener(checkInListener_Function0);
      view.setBadge(badge_UserBadge);
      return;
    }
    MineTopGroupItemModel_ that = (MineTopGroupItemModel_) previousModel;
    // Listeners are only compared by nullness and the badge with equals, so each is re-applied
    // only when that comparison shows a change.
    if ((notifyListener_Function0 == null) != (that.notifyListener_Function0 == null)) {
      view.setNotifyListener(notifyListener_Function0);
    }
    if ((actListener_Function0 == null) != (that.actListener_Function0 == null)) {
      view.setActListener(actListener_Function0);
    }
    if ((checkInListener_Function0 == null) != (that.checkInListener_Function0 == null)) {
      view.setCheckInListener(checkInListener_Function0);
    }
    if (badge_UserBadge != null ? !badge_UserBadge.equals(that.badge_UserBadge) : that.badge_UserBadge != null) {
      view.setBadge(badge_UserBadge);
    }
  }

  @Override
  public final void unbind(Object object) {
    MineTopGroupItem view = (MineTopGroupItem) object;
    // Setting every prop back to null after super.unbind keeps a recycled view from holding on to
    // this model's badge and callbacks.
    super.unbind(view);
    view.setBadge(null);
    view.setNotifyListener(null);
    view.setCheckInListener(null);
    view.setActListener(null);
  }

  @Override
  public final int getViewType() {
    // No layout resource backs this model, so 0 is returned in place of a layout id.
    return 0;
  }

  public final MineTopGroupItemModel_ withDefaultId() {
    // Uses a fixed id string, so all models created through withDefaultId share the same id.
    super.id("mineTopGroupItem");
    return this;
  }

  public final MineTopGroupItemModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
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
  public final EpoxyModel layout(int arg) {
    // Both layout methods throw because the view comes from buildView rather than from an inflated
    // resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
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
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    MineTopGroupItem v = new MineTopGroupItem(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets margins be
    // applied to the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the row take a whole grid line, for example all 3 spans
    // when the grid has 3.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MineTopGroupItemModel_)) return false;
    // After the superclass check, the badge is compared with equals (null on either side handled)
    // and the callbacks only by nullness, matching the rules bind uses for partial updates.
    if (!super.equals(o)) return false;
    MineTopGroupItemModel_ that = (MineTopGroupItemModel_) o;
    if (badge_UserBadge != null ? !badge_UserBadge.equals(that.badge_UserBadge) : that.badge_UserBadge != null) return false;
    if ((notifyListener_Function0 == null) != (that.notifyListener_Function0 == null)) return false;
    if ((checkInListener_Function0 == null) != (that.checkInListener_Function0 == null)) return false;
    return (actListener_Function0 == null) == (that.actListener_Function0 == null);
  }

  /**
   * Each prop adds 1 when non-null and 0 otherwise, so with super hash h, a badge and only the
   * notify callback set, the result is ((h·31^5 + 1)·31 + 1)·31·31, with int overflow wrapping.
   * Models that are equal always share the same nullness pattern and so hash alike.
   */
  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    return (((super.hashCode() * 28629151 + (badge_UserBadge != null ? 1 : 0)) * 31
        + (notifyListener_Function0 != null ? 1 : 0)) * 31
        + (checkInListener_Function0 != null ? 1 : 0)) * 31
        + (actListener_Function0 != null ? 1 : 0);
  }

  @Override
  public final String toString() {
    // Only the badge is printed; the callbacks are left out of the text.
    return "MineTopGroupItemModel_{"
        + "badge_UserBadge=" + badge_UserBadge
        + "}"
        + super.toString();
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    MineTopGroupItem view = (MineTopGroupItem) object;
    // This check throws if the model's state changed after it was added to the controller. It runs
    // before bindBadge.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Lets the view react once all props have been applied.
    view.bindBadge();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    // Runs before bind, so a prop changed after addTo fails here with this message instead of
    // being drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final EpoxyModel reset() {
    // Props are cleared before super.reset so the model can be reused from a blank state.
    badge_UserBadge = null;
    notifyListener_Function0 = null;
    checkInListener_Function0 = null;
    actListener_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
    // Both visibility hooks cast the view to MineTopGroupItem before delegating, so any other view
    // type throws ClassCastException.
    super.onVisibilityStateChanged(visibilityState, (MineTopGroupItem) view);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MineTopGroupItem) view);
  }
}
