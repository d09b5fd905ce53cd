/*
 * Adapts a HomeBannerItem to the Identifiable and Holder callbacks, passing a tap to the item's
 * click listener and a position change to the item's state logging.
 */
package com.dorteno.app.ui.home.epoxy_models;

import app.state.Holder;
import app.state.Identifiable;
import app.model.BannerData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeBannerItemWrapper implements Identifiable, Holder {
    public final HomeBannerItem item;

    public HomeBannerItemWrapper(HomeBannerItem homeBannerItem) {
        this.item = homeBannerItem;
    }

    /** A tapped page goes to the item's listener with its position and banner. */
    @Override
    public void onItemClick(int position) {
        Function2<Integer, BannerData, Unit> listener = item.getListener();
        // With no listener set, the tap is dropped; position indexes the item's banners, so it
        // must lie within that list.
        if (listener != null) {
            listener.invoke(position, item.getBanners().get(position));
        }
    }

    @Override
    public void onPositionChanged(int position) {
        item.logState();
    }
}
