package com.dorteno.app.ui.mine.epoxy_models

import com.airbnb.epoxy.EpoxyController

/*
 * The builder functions of the account screen's models, in the form Epoxy generates them: each
 * makes a model, lets the block set it up and adds it to the controller.
 */

inline fun EpoxyController.mineAccountInfo(modelInitializer: MineAccountInfoItemModel.() -> Unit) {
    MineAccountInfoItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.mineBannerItem(modelInitializer: MineBannerItemModel.() -> Unit) {
    MineBannerItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.mineTopGroupItem(modelInitializer: MineTopGroupItemModel_.() -> Unit) {
    MineTopGroupItemModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.mineBottomGroupItem(modelInitializer: MineBottomGroupItemModel.() -> Unit) {
    MineBottomGroupItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.myMotionGridMenu(modelInitializer: MyMotionGridMenuModel.() -> Unit) {
    MyMotionGridMenuModel().apply(modelInitializer).addTo(this)
}
