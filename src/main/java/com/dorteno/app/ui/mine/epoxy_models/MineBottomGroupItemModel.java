/*
 * Describes one full-width bottom row for an Epoxy list that carries a badge and four click
 * callbacks. bind hands all five values to the view built in buildView, handlePostBind then has
 * the view bind its badge, and unbind takes all five off the view again, badge included. equals
 * and the diffing bind weigh the badge by content and each callback by whether it is set. hashCode
 * weighs the badge only by whether it is set, which still gives equal models equal hashes.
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

public final class MineBottomGroupItemModel extends EpoxyModel implements GeneratedModel {
    public Badge badge_UserBadge = null;
    /**
     * Callback fields are assigned directly; null means that action has no callback.
     */
    public Function0 helpListener = null;
    public Function0 ratingListener = null;
    public Function0 settingListener = null;
    public Function0 shareListener = null;

    @Override
    public final void handlePostBind(Object o, int i) {
        MineBottomGroupItem mineBottomGroupItem = (MineBottomGroupItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bind has already passed the badge along, so bindBadge applies this model's badge. The
        // state check before it fails if the model changed during bind.
        mineBottomGroupItem.bindBadge();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers with the controller, then turns on the debug checks that later compare the
        // model's state.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object o, int i) {
        // Throws if any field changed after addTo, since Epoxy diffed on the values present then.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object o) {
        MineBottomGroupItem mineBottomGroupItem = (MineBottomGroupItem) o;
        // The plain bind writes every field, null or not, in the order rating, setting, share,
        // help, badge.
        mineBottomGroupItem.setRatingListener(this.ratingListener);
        mineBottomGroupItem.setSettingListener(this.settingListener);
        mineBottomGroupItem.setShareListener(this.shareListener);
        mineBottomGroupItem.setHelpListener(this.helpListener);
        mineBottomGroupItem.setBadge(this.badge_UserBadge);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view is built in code and fills the parent's width while wrapping its content
        // height.
        View view = new MineBottomGroupItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final MineBottomGroupItemModel withDefaultId() {
        // With this fixed id, two bottom groups built by this helper would share one id.
        super.id("mineBottomGroupItem");
        return this;
    }

    public final MineBottomGroupItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Span override that returns this concrete type for further chaining.
        super.spanSizeOverride(callback);
        return this;
    }

    // The listeners are compared only by whether they are set, the badge with equals.
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MineBottomGroupItemModel)) {
            return false;
        }
        if (super.equals(obj)) {
            MineBottomGroupItemModel that = (MineBottomGroupItemModel) obj;
            that.getClass();
            // Badge content counts, so a changed badge makes the models differ.
            if (this.badge_UserBadge != null ? !this.badge_UserBadge.equals(that.badge_UserBadge) : that.badge_UserBadge != null) {
                return false;
            }
            // All four callbacks must agree on being set or unset; any mismatch makes the models
            // unequal.
            if ((this.ratingListener == null) != (that.ratingListener == null)) {
                return false;
            }
            if ((this.helpListener == null) != (that.helpListener == null)) {
                return false;
            }
            if ((this.settingListener == null) != (that.settingListener == null)) {
                return false;
            }
            if ((this.shareListener == null) != (that.shareListener == null)) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource backs this model; buildView makes the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        // Returns 0 instead of a layout id, since there is no layout resource.
        return 0;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 1;
        // The badge adds only 1 or 0 for set or unset, not its own hash, so models whose badges
        // differ in content hash alike while equals still tells them apart. Example with super
        // hash h, a badge and only the share callback set: ((((h*28629151 + 1)*31 + 0)*31 + 0)*31
        // + 0)*31 + 1, wrapping on int overflow.
        int result = ((super.hashCode() * 28629151) + (this.badge_UserBadge != null ? 1 : 0)) * 31;
        if (this.ratingListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        result = (result + i) * 31;
        if (this.helpListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        result = (result + i) * 31;
        if (this.settingListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        result = (result + i) * 31;
        if (this.shareListener == null) {
            i2 = 0;
        }
        return result + i2;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        // Refuses layout resources, just as getDefaultLayout does.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, (MineBottomGroupItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        // Nothing is called on the view here, unlike the banner model; the state goes straight to
        // the base class.
        super.onVisibilityStateChanged(visibilityState, (MineBottomGroupItem) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the badge and all four callbacks before the base reset, leaving the model as if
        // newly built.
        this.badge_UserBadge = null;
        this.ratingListener = null;
        this.helpListener = null;
        this.settingListener = null;
        this.shareListener = null;
        super.reset();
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
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full span count, so the row takes a whole grid line.
        return totalSpanCount;
    }

    @Override
    public final String toString() {
        // Shows the badge only; the callbacks are left out.
        return "MineBottomGroupItemModel_{badge_UserBadge=" + this.badge_UserBadge + "}" + super.toString();
    }

    @Override
    public final void unbind(Object o) {
        MineBottomGroupItem mineBottomGroupItem = (MineBottomGroupItem) o;
        super.unbind(mineBottomGroupItem);
        // The badge is cleared too, so a recycled view keeps neither the badge nor any callback.
        mineBottomGroupItem.setBadge(null);
        mineBottomGroupItem.setRatingListener(null);
        mineBottomGroupItem.setHelpListener(null);
        mineBottomGroupItem.setSettingListener(null);
        mineBottomGroupItem.setShareListener(null);
    }

    // Only pushes the values that differ from the previously bound model.
    @Override
    public final void bind(Object o, EpoxyModel previousModel) {
        MineBottomGroupItem mineBottomGroupItem = (MineBottomGroupItem) o;
        // With no earlier model of this type to diff against, all five values are written as in
        // the plain bind.
        if (!(previousModel instanceof MineBottomGroupItemModel)) {
            mineBottomGroupItem.setRatingListener(this.ratingListener);
            mineBottomGroupItem.setSettingListener(this.settingListener);
            mineBottomGroupItem.setShareListener(this.shareListener);
            mineBottomGroupItem.setHelpListener(this.helpListener);
            mineBottomGroupItem.setBadge(this.badge_UserBadge);
            return;
        }
        MineBottomGroupItemModel that = (MineBottomGroupItemModel) previousModel;
        // A callback is written only when it switches between null and non-null. A different
        // non-null callback in the same slot leaves the old one on the view.
        if ((this.ratingListener == null) != (that.ratingListener == null)) {
            mineBottomGroupItem.setRatingListener(this.ratingListener);
        }
        if ((this.settingListener == null) != (that.settingListener == null)) {
            mineBottomGroupItem.setSettingListener(this.settingListener);
        }
        if ((this.shareListener == null) != (that.shareListener == null)) {
            mineBottomGroupItem.setShareListener(this.shareListener);
        }
        if ((this.helpListener == null) != (that.helpListener == null)) {
            mineBottomGroupItem.setHelpListener(this.helpListener);
        }
        // The badge is compared with equals, so a changed badge is pushed to the view here.
        if (this.badge_UserBadge != null ? !this.badge_UserBadge.equals(that.badge_UserBadge) : that.badge_UserBadge != null) {
            mineBottomGroupItem.setBadge(this.badge_UserBadge);
        }
    }
}
