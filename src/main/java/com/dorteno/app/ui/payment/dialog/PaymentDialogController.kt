/*
 * Builds the Epoxy rows of the payment dialog from a list of payment channels and a list of SKUs.
 * setProducts and updateCurrentChannel store new state and request a rebuild. buildModels then
 * lays out, in order, a channel title, a horizontal carousel of channels, either a single fuel-bag
 * SKU row or a titled SKU list, and an optional footer. Every click is passed to the one
 * EpoxyOnItemClickListener as an integer code plus data: 15 for a channel, 13 for a SKU and 27 for
 * the footer.
 */
package com.dorteno.app.ui.payment.dialog

import android.view.View
import app.model.ActData
import app.model.PaymentChannel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.dorteno.app.ui.payment.PaymentChannelSpacingDecoration
import com.dorteno.app.ui.payment.SkuWrapper
import com.dorteno.app.ui.payment.epoxy_models.paymentChannelItem
import com.dorteno.app.ui.payment.epoxy_models.paymentChannelTitleItem
import com.dorteno.app.ui.payment.epoxy_models.paymentDialogFooterModel
import com.dorteno.app.ui.payment.epoxy_models.paymentFuelBagSkuItemModel
import com.dorteno.app.ui.payment.epoxy_models.paymentSkuItemModel
import com.dorteno.app.ui.payment.epoxy_models.paymentSkuListTitleItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.domain.model.PurchaseProduct
import dmw.comicworld.app.R
import listener.OnBannerVisibleChangeListener

class PaymentDialogController : EpoxyController() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bannerItemVisibleChangeListener: OnBannerVisibleChangeListener? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var skus: List<SkuWrapper> = emptyList()

    /**
     * Null until setProducts runs, and buildModels draws nothing while it is null or empty.
     */
    private var paymentChannels: List<PaymentChannel>? = null
    var currentSelectedChannel: String? = null
    private var showFooter: Boolean = false
    private var act: ActData? = null

    /**
     * The fourth listener argument is always null. If no listener has been set, the click is
     * silently dropped.
     */
    fun onItemClicked(position: Int, data: Any? = null, dialog: String? = null) {
        epoxyOnItemClickListener?.onClick(position, data, dialog, null)
    }

    /**
     * Nothing is built unless there is at least one SKU and at least one channel. This also
     * protects the skus[0] reads further down.
     */
    override fun buildModels() {
        if (skus.isEmpty()) return
        val channels = paymentChannels ?: return
        if (channels.isEmpty()) return

        paymentChannels?.let {
            val onlyOneChannel = it.size == 1
            paymentChannelTitleItem {
                id("paymentChannelTitleItem")
                currentMode(onlyOneChannel)
            }

            val channelGroup = GroupModel_()
            channelGroup.id("paymentChannelsList")
            channelGroup.layout(R.layout.nested_scroll_host_group)
            channelGroup.carouselNoSnapBuilder {
                id("carouselNoSnap")
                paddingDp(0)
                // The decoration receives the whole channel list, not only the current item.
                itemDecoration(PaymentChannelSpacingDecoration(it))
                for (channel in it) {
                    paymentChannelItem {
                        id("paymentChannelItem ${channel.channelId}")
                        paymentChannel(channel)
                        val firstProduct = this@PaymentDialogController.skus.firstOrNull()
                        if (this@PaymentDialogController.skus.size == 1
                            && firstProduct?.product?.orderType == PurchaseProduct.ProductType.FUELBAG
                        ) {
                            this.orderType(4)
                        }

                        selected(this@PaymentDialogController.currentSelectedChannel == channel.channelName)
                        onlyOneChannel(it.size == 1)
                        clickListener { selectedChannel ->
                            this@PaymentDialogController.onItemClicked(15, selectedChannel, null)
                        }
                    }
                }
            }
            add(channelGroup)
        }

        // Example: one SKU whose orderType is FUELBAG gives the fuel-bag row. Two SKUs, or one SKU
        // of any other type, give the title plus one row per SKU.
        if (skus.size == 1 && skus[0].product.orderType == PurchaseProduct.ProductType.FUELBAG) {
            paymentFuelBagSkuItemModel {
                id("paymentFuelBagSkuItem")
                product(skus[0])
                // A click on this row goes through PaymentDialogClickListener kind 0 to
                // onSingleSkuClick, which sends code 13 with skus[0]. That is the same code a list
                // row sends.
                clickListener(PaymentDialogClickListener(this@PaymentDialogController, 0))
            }
        } else {
            paymentSkuListTitleItem {
                id("paymentSkuListTitleItem")
            }

            skus.forEach {
                paymentSkuItemModel {
                    // The selected channel is part of the id, so changing the channel gives every
                    // row a new id. For example, "paymentSkuItem 42 null" becomes "paymentSkuItem
                    // 42 card", and Epoxy treats each row as a new model.
                    id("paymentSkuItem ${it.product.id} $currentSelectedChannel")
                    product(it)
                    listener { sku ->
                        epoxyOnItemClickListener?.onClick(13, sku, null, null)
                    }
                }
            }
        }

        if (showFooter) {
            paymentDialogFooterModel {
                id("paymentDialogFooterModel")
                listener {
                    onItemClicked(27, null, null)
                }
            }
        }
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * This replaces channels, SKUs and the footer flag together. A caller that leaves out
     * showFooter hides the footer.
     */
    fun setProducts(
        channels: List<PaymentChannel>,
        list: List<SkuWrapper>,
        showFooter: Boolean = false
    ) {
        this.skus = list
        paymentChannels = channels
        this.showFooter = showFooter
        requestModelBuild()
    }


    /**
     * The argument must be a channel name, because selection is matched against channelName.
     */
    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        requestModelBuild()
    }

    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        fun onSingleSkuClick(controller: PaymentDialogController, view: View) {
            // This reads skus[0] without a check. It is only wired up when exactly one fuel-bag
            // SKU is shown.
            controller.onItemClicked(13, controller.skus[0], null)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
