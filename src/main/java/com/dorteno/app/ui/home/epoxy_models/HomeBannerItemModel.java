/*
 * Shows a list of BannerData in a full-width HomeBannerItem view created in code, wiring up a
 * click listener and a visibility listener. The caller must set banners, may set either listener,
 * and then adds the model to a controller, whose addTo throws if banners(...) was never called.
 * Binding copies all three values to the view, or only those that differ from the previously bound
 * model, and handlePostBind then calls the view's bind so it works from the new data. Visibility
 * changes reported by the host list are forwarded to the view, which uses them to log its state
 * and to start or stop auto-scrolling. unbind clears both listeners.
 */
package com.dorteno.app.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import java.util.List;
import app.model.BannerData;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import java.util.ArrayList;
import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class HomeBannerItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Assigned to the view by reference, so the view holds the same list object; equals compares
     * lists element by element in order.
     */
    public List<BannerData> banners;

    // Bit 0 is set once "banners" has been assigned; addTo requires it.
    public final BitSet changedFlags = new BitSet(3);

    /**
     * Click callback taking a position and a banner; only its presence counts in equals, hashCode
     * and the diffing bind.
     */
    public Function2 listener = null;

    /**
     * Visibility callback taking a banner, a position and a flag; like listener, it is compared
     * only by whether it is null.
     */
    public Function3 visibleChangeListener = null;

    @Override
    public void handlePostBind(Object obj, int position) {
        // Runs after bind has assigned all three values, so the view's bind sees the current
        // banners and listeners; it throws first if the model changed during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((HomeBannerItem) obj).bind();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Bit 0 is set by banners(...) for any argument, so banners(null) passes while never
        // calling it throws.
        if (!this.changedFlags.get(0)) {
            throw new IllegalStateException("A value is required for banners");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Object obj) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) obj;
        // All three values are set unconditionally in this full bind, for a new or recycled view.
        homeBannerItem.setVisibleChangeListener(this.visibleChangeListener);
        homeBannerItem.setListener(this.listener);
        homeBannerItem.banners = this.banners;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        HomeBannerItem item = new HomeBannerItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the banner spans the parent's width and
        // sizes its own height.
        item.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return item;
    }

    public HomeBannerItemModel withId(String id) {
        super.id(id);
        return this;
    }

    public HomeBannerItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeBannerItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeBannerItemModel that = (HomeBannerItemModel) o;
        // Null-safe list comparison: equal lists by element match, a null and a non-null list
        // never do.
        if (this.banners != null ? !this.banners.equals(that.banners) : that.banners != null) {
            return false;
        }
        // Listener fields count as equal when both are null or both are set, whichever callbacks
        // they hold.
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        return (this.visibleChangeListener == null) == (that.visibleChangeListener == null);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        // Folds the parts one at a time, multiplying by 31 between them. Example: a base hash of
        // 1, null banners, a set listener and no visibility listener give ((1 * 28629151 + 0) * 31
        // + 1) * 31 + 0 = 27512614142, which wraps in int arithmetic to 1742810366.
        int hashCode = ((((super.hashCode() * 28629151) + (this.banners != null ? this.banners.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31;
        return hashCode + (this.visibleChangeListener != null ? 1 : 0);
    }

    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) obj;
        // A previous model of another class can't be diffed, so every value is pushed as in
        // bind(Object).
        if (!(epoxyModel instanceof HomeBannerItemModel)) {
            homeBannerItem.setVisibleChangeListener(this.visibleChangeListener);
            homeBannerItem.setListener(this.listener);
            homeBannerItem.banners = this.banners;
            return;
        }
        HomeBannerItemModel homeBannerItemModel = (HomeBannerItemModel) epoxyModel;
        Function3 onItemVisibleChangeListener = this.visibleChangeListener;
        // True when both models have a visibility listener or both lack one; the setter runs only
        // when that differs.
        boolean onItemVisibleChangeListenerIsNotNull = (onItemVisibleChangeListener == null) == (homeBannerItemModel.visibleChangeListener == null);
        if (!onItemVisibleChangeListenerIsNotNull) {
            homeBannerItem.setVisibleChangeListener(onItemVisibleChangeListener);
        }
        Function2 currentListener = this.listener;
        // Same rule for the click listener: setListener is called only when one side is null and
        // the other is not.
        boolean onItemClickListenerIsNotNull = (currentListener == null) == (homeBannerItemModel.listener == null);
        if (!onItemClickListenerIsNotNull) {
            homeBannerItem.setListener(currentListener);
        }
        List currentBanners = this.banners;
        List currentBanners2 = homeBannerItemModel.banners;
        boolean bannerIsNotNull = currentBanners == null;
        // banners is reassigned only when the lists differ by equals, with null handled on both
        // sides.
        if (!bannerIsNotNull ? !currentBanners.equals(currentBanners2) : currentBanners2 != null) {
            homeBannerItem.banners = this.banners;
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The banner takes the whole row, e.g. 2 of 2 spans.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // The view comes from buildView, so a layout resource is refused here, as in
        // getDefaultLayout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) obj;
        // The view logs its state before the base class handles the change.
        homeBannerItem.logState();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, homeBannerItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) obj;
        // The visibility state goes to the view first, which starts or stops auto-scrolling from
        // it, and then to the base class.
        homeBannerItem.onAutoScrollStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, homeBannerItem);
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the bits means banners(...) must be called again before the next addTo.
        this.changedFlags.clear();
        this.banners = null;
        this.listener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        // The label reads HomeBannerItemModel_, with an underscore the class name lacks; search
        // logs by that text.
        return "HomeBannerItemModel_{banners_List=" + this.banners + "}" + super.toString();
    }

    @Override
    public void unbind(Object obj) {
        HomeBannerItem homeBannerItem = (HomeBannerItem) obj;
        super.unbind(homeBannerItem);
        // Both callbacks are detached so a recycled view can't report clicks or visibility to
        // handlers from the old model.
        homeBannerItem.setListener(null);
        homeBannerItem.setVisibleChangeListener(null);
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public HomeBannerItemModel banners(List<BannerData> banners) {
        // The bit is set before onMutation and the assignment, and for any value, including null.
        changedFlags.set(0);
        onMutation();
        this.banners = banners;
        return this;
    }

    public HomeBannerItemModel listener(Function2<? super Integer, ? super BannerData, Unit> listener) {
        // Sets no bit, so the click listener is optional for addTo.
        onMutation();
        this.listener = listener;
        return this;
    }

    public HomeBannerItemModel visibleChangeListener(Function3<? super BannerData, ? super Integer, ? super Boolean, Unit> listener) {
        onMutation();
        // Sets no bit either; the visibility listener is optional too.
        this.visibleChangeListener = listener;
        return this;
    }
}
