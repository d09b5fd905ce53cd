package com.dorteno.app.ui.home.epoxy_models;

import app.state.Holder;
import app.state.Identifiable;

/**
 * Holds one HomeBannerItem; the reference is fixed at construction.
 */
public final class HomeBannerItemWrapper implements Identifiable, Holder {
    public final HomeBannerItem item;

    public HomeBannerItemWrapper(HomeBannerItem homeBannerItem) {
        this.item = homeBannerItem;
    }
}
