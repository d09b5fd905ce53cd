/*
 * Builds the payment screen's Epoxy list: an optional activity banner, a channel title with a
 * horizontal carousel of payment channels, a SKU list title with one row per SKU, and a footer.
 * The setters store state and request a rebuild, and buildModels reads only the stored fields.
 * Item clicks go to the registered EpoxyOnItemClickListener with an integer op code. Banner
 * visibility changes go to a separate listener.
 */
package com.dorteno.app.ui.payment

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.dorteno.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.dorteno.app.ui.payment.epoxy_models.PaymentBannerModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentChannelItem_
import com.dorteno.app.ui.payment.epoxy_models.PaymentChannelTitleItem_
import com.dorteno.app.ui.payment.epoxy_models.PaymentFooterModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentSkuItemModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import dmw.comicworld.app.R
import listener.OnBannerVisibleChangeListener
import app.model.ActData
import app.model.PaymentChannel

class PaymentController : EpoxyController() {
    /**
     * Compared with each channel's channelName to mark the selected carousel item. It is also part
     * of every SKU row id.
     */
    var currentSelectedChannel: String? = null

    private var skus: List<SkuWrapper>? = null

    private var paymentChannels: List<PaymentChannel>? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var bannerItemVisibleChangeListener: OnBannerVisibleChangeListener? = null

    private var act: ActData? = null

    override fun buildModels() {
        val skus = skus
        // With no SKUs or no channels nothing is added, not even the footer, so the list stays
        // empty until setProducts supplies both.
        if (skus.isNullOrEmpty()) {
            return
        }
        val channels = paymentChannels
        if (channels.isNullOrEmpty()) {
            return
        }
        this.skus?.let { skuList ->
            this.act?.operations?.let { operations ->
                if (operations.isNotEmpty()) {
                    // Only the first activity operation is shown, and any others are ignored.
                    add(PaymentBannerModel().apply {
                        paymentBanner()
                        act(operations[0])
                        listener {
                            // Op 14 is a banner click, with the operation itself as the data.
                            onItemClicked(14, operations[0])
                        }
                        visibleChangedListener { visible ->
                            onBannerVisibleChangeListener(
                                "2",
                                operations[0].id.toString(),
                                operations[0].popPosition.toString(),
                                visible,
                                operations[0].eventId,
                                operations[0].groupId.toString()
                            )
                        }
                    })
                }
            }

            this.paymentChannels?.let { channels ->
                add(
                    PaymentChannelTitleItem_().withDefaultId()
                        .currentMode(channels.size == 1)
                )

                // The carousel sits inside a group using a nested-scroll host layout. The
                // decoration gets the same channel list so it can find the last item.
                add(GroupModel_().apply {
                    id("paymentChannelsList")
                    layout(R.layout.nested_scroll_host_group)
                    carouselNoSnapBuilder {
                        id("carouselNoSnap")
                        paddingDp(0)
                        itemDecoration(
                            PaymentChannelSpacingDecoration(
                                channels
                            )
                        )
                        channels.forEach { item ->
                            add(
                                PaymentChannelItem_().id("paymentChannelItem ${item.channelCode}")
                                    .selected(this@PaymentController.currentSelectedChannel == item.channelName)
                                    .onlyOneChannel(channels.size == 1)
                                    .paymentChannel(item)
                                    .clickListener {
                                        // Op 15 passes the channel name, the same value the
                                        // selected check compares against.
                                        this@PaymentController.onItemClicked(15, it.channelName)
                                    }
                            )
                        }
                    }
                })
            }

            add(
                PaymentSkuListTitleItem_()
                    .withDefaultId()
            )

            // Each SKU row id includes the selected channel, so switching channels gives every row
            // a new id and Epoxy binds fresh models. Clicks send op 13 with the wrapper.
            skuList.forEach { skuWrapper ->
                add(
                    PaymentSkuItemModel()
                        .id("paymentSkuItem ${skuWrapper.product.id} $currentSelectedChannel")
                        .product(skuWrapper)
                        .listener { onItemClicked(13, skuWrapper) }
                )
            }
        }

        // The footer is added last, whenever the early returns above are passed.
        add(PaymentFooterModel().apply {
            paymentFooter()
        })
    }

    fun setOnBannerItemVisibleChangeListener(listener: OnBannerVisibleChangeListener?) {
        bannerItemVisibleChangeListener = listener
    }

    private fun onBannerVisibleChangeListener(
        type: String,
        actId: String,
        popPosition: String,
        visible: Boolean,
        eventId: String,
        groupId: String
    ) {
        bannerItemVisibleChangeListener?.let { listener ->
            listener.invoke(type, actId, popPosition, visible, eventId, groupId)
        }
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    fun onItemClicked(op: Int, data: Any? = null, params: String? = null) {
        // Does nothing until a listener is set, and the fourth argument is always null here.
        epoxyOnItemClickListener?.onClick(op, data, params, null)
    }

    fun setActBanner(act: ActData) {
        this.act = act
        // Before setProducts runs, the banner is only stored, since a build would add nothing. The
        // later setProducts rebuild picks it up.
        if (skus == null) {
            return
        }
        requestModelBuild()
    }

    fun setProducts(channels: List<PaymentChannel>, product: List<SkuWrapper>) {
        this.skus = product
        this.paymentChannels = channels
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        // Rebuilds the whole list, not just the carousel, because SKU row ids depend on the
        // channel.
        requestModelBuild()
    }
}
