/*
 * Describes one full-width account row for an Epoxy list. The building code fills in the user info
 * and three click callbacks, buildView creates the row view in code, and bind copies those values
 * onto it. After binding, handlePostBind asks the view to apply the user info, and unbind takes
 * the callbacks off again. equals and hashCode weigh the user info by content but each callback
 * only by whether it is set. The diffing bind uses that same rule to push only the values that
 * changed.
 */
package com.dorteno.app.ui.mine.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.UserInfo;

import kotlin.jvm.functions.Function0;

public final class MineAccountInfoItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Callback fields are public and are assigned directly by the building code; null means that
     * action has no callback.
     */
    public Function0 clSignInListener = null;
    public Function0 rechargeListener = null;
    public Function0 walletListener = null;
    public UserInfo userInfo_User = null;

    @Override
    public final void handlePostBind(Object o, int i) {
        // This runs after bind has handed the values to the view, so bindUserInfo sees this
        // model's user info. The state check before it fails if the model was changed during
        // binding.
        MineAccountInfoItem mineAccountInfoItem = (MineAccountInfoItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        mineAccountInfoItem.bindUserInfo();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Super registers the model with the controller; the debug validation then lets the
        // bind-time checks detect changes made after this point.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object o, int i) {
        // Fails if any field changed after addTo, because Epoxy already diffed on the values
        // present at that point.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object o) {
        MineAccountInfoItem mineAccountInfoItem = (MineAccountInfoItem) o;
        // With no previous model every value is written, null ones included, so all four values on
        // a reused view are overwritten.
        mineAccountInfoItem.setUserInfo(this.userInfo_User);
        mineAccountInfoItem.setClSignInListener(this.clSignInListener);
        mineAccountInfoItem.setWalletListener(this.walletListener);
        mineAccountInfoItem.setRechargeListener(this.rechargeListener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The row view is built in code; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        View view = new MineAccountInfoItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final MineAccountInfoItemModel withDefaultId() {
        // This is a fixed string id, so every account row built with this helper shares one id.
        super.id("mineAccountInfoItem");
        return this;
    }

    public final MineAccountInfoItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Sets the span override and keeps the concrete type for chaining, unlike the
        // spanSizeOverride override, which returns EpoxyModel.
        super.spanSizeOverride(callback);
        return this;
    }

    // Listeners are compared only by whether they are set.
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MineAccountInfoItemModel)) {
            return false;
        }
        if (super.equals(obj)) {
            MineAccountInfoItemModel that = (MineAccountInfoItemModel) obj;
            that.getClass();
            // User info is compared by content, and null matches only null.
            if (this.userInfo_User != null) {
                if (!this.userInfo_User.equals(that.userInfo_User)) {
                    return false;
                }
            } else if (that.userInfo_User != null) {
                return false;
            }
            if ((this.clSignInListener == null) != (that.clSignInListener == null)) {
                return false;
            }
            if ((this.rechargeListener == null) != (that.rechargeListener == null)) {
                return false;
            }
            if ((this.walletListener == null) != (that.walletListener == null)) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        // Layout resources are not used because views come from buildView, so both
        // getDefaultLayout and layout throw.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        // Returns zero rather than a layout id, since no layout resource exists for this view.
        return 0;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 1;
        // Mixes the same fields that equals reads, so equal models hash alike; each callback adds
        // 1 if set and 0 if not. Example with super hash h, no user info and all callbacks set:
        // ((h*28629151*31 + 1)*31 + 1)*31 + 1, with int overflow wrapping.
        int result = ((super.hashCode() * 28629151) + (this.userInfo_User != null ? this.userInfo_User.hashCode() : 0)) * 31;
        if (this.clSignInListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        result = (result + i) * 31;
        if (this.rechargeListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        result = (result + i) * 31;
        if (this.walletListener == null) {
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
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, Object obj) {
        // Casts to the row view type before passing it on, so a view of another type fails here
        // with ClassCastException.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, (MineAccountInfoItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MineAccountInfoItem) obj);
    }

    @Override
    public final EpoxyModel reset() {
        // Returns the model to its empty state: user info and all callbacks become null, then
        // super resets the rest.
        this.userInfo_User = null;
        this.clSignInListener = null;
        this.rechargeListener = null;
        this.walletListener = null;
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
        // Takes every span, so in a grid the row fills the full width unless an override callback
        // says otherwise.
        return totalSpanCount;
    }

    @Override
    public final String toString() {
        // Prints only the user info; the callbacks are left out of the text.
        return "MineAccountInfoItemModel_{userInfo_User=" + this.userInfo_User + "}" + super.toString();
    }

    @Override
    public final void unbind(Object o) {
        MineAccountInfoItem mineAccountInfoItem = (MineAccountInfoItem) o;
        // Only the callbacks are cleared from the view; the user info stays until the next bind
        // sets it.
        super.unbind(mineAccountInfoItem);
        mineAccountInfoItem.setClSignInListener(null);
        mineAccountInfoItem.setRechargeListener(null);
        mineAccountInfoItem.setWalletListener(null);
    }

    // Only pushes the values that differ from the previously bound model.
    @Override
    public final void bind(Object o, EpoxyModel previousModel) {
        MineAccountInfoItem mineAccountInfoItem = (MineAccountInfoItem) o;
        // A missing previous model, or one of another type, gives no basis for a diff, so all four
        // values are set as in the plain bind.
        if (!(previousModel instanceof MineAccountInfoItemModel)) {
            mineAccountInfoItem.setUserInfo(this.userInfo_User);
            mineAccountInfoItem.setClSignInListener(this.clSignInListener);
            mineAccountInfoItem.setWalletListener(this.walletListener);
            mineAccountInfoItem.setRechargeListener(this.rechargeListener);
            return;
        }
        MineAccountInfoItemModel that = (MineAccountInfoItemModel) previousModel;
        // User info is pushed when it differs by equals, including a change from set to null.
        if (this.userInfo_User != null) {
            if (!this.userInfo_User.equals(that.userInfo_User)) {
                mineAccountInfoItem.setUserInfo(this.userInfo_User);
            }
        } else if (that.userInfo_User != null) {
            mineAccountInfoItem.setUserInfo(this.userInfo_User);
        }
        // A callback is pushed only when it flips between null and non-null. A non-null callback
        // replaced by another non-null one is left on the view as it was.
        if ((this.clSignInListener == null) != (that.clSignInListener == null)) {
            mineAccountInfoItem.setClSignInListener(this.clSignInListener);
        }
        if ((this.walletListener == null) != (that.walletListener == null)) {
            mineAccountInfoItem.setWalletListener(this.walletListener);
        }
        if ((this.rechargeListener == null) != (that.rechargeListener == null)) {
            mineAccountInfoItem.setRechargeListener(this.rechargeListener);
        }
    }
}
