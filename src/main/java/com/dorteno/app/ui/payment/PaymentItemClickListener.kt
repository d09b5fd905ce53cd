/*
 * Handles item clicks on the payment screen by click type, and each type acts only when its data
 * has the expected class. Banner clicks (14) route an ActOperation's URL and log analytics when
 * routing succeeds. Product clicks (13) show the loading dialog, record the sku and ask the
 * fragment's view model to create an order. Channel clicks (15) look up the named channel among
 * the fragment's products and select it. It reads and writes the fragment's fields directly, and
 * requireContext and getString need the fragment to be attached.
 */
package com.dorteno.app.ui.payment

import androidx.core.os.bundleOf
import com.bumptech.glide.d_2
import com.facebook.appevents.i_2
import com.dorteno.app.ui.home.ItemSensorData
import com.dorteno.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.elritix.domain.model.ActOperation
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import app.model.PaymentChannel
import router.BannerRouter

class PaymentItemClickListener(
    private val fragment: PaymentFragment
) : EpoxyOnItemClickListener {
    override fun onClick(clickType: Int, data: Any?, model: String?, sensorData: ItemSensorData?) {
        when (clickType) {
            14 -> {
                if (data != null && data is ActOperation) {
                    // navigate reports whether the URL was handled; the two analytics calls run
                    // only on true, the fallback activity only on false.
                    val handled = BannerRouter().navigate(fragment.requireContext(), data.url)
                    if (handled) {
                        data.id.toString().let {
                            i_2.a.logEvent(
                                bundleOf(
                                    Pair("position", "23"),
                                    Pair("event_id", it)
                                ), "event_banner_click"
                            )
                        }
                        SensorsAnalytics.trackBannerClick(
                            data.id.toString(),
                            data.popPosition.toString(),
                            data.eventId,
                            data.groupId.toString()
                        )
                    }
                    // An unhandled URL starts the activity from the Intent that d_2.z returns for
                    // the fragment's context.
                    if (!handled) {
                        fragment.startActivity(
                            d_2.z(fragment.requireContext())
                        )
                    }
                }
            }
            13 -> {
                if (data != null && data is SkuWrapper) {
                    val product = data.product
                    val channel = fragment.currPlatform
                    val productId = product.productId
                    // A null productId shows the failure toast and skips order creation, but the
                    // product is still stored as current and tracked below.
                    if (productId == null) {
                        AppUtils.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.text_create_order_failed)
                        )
                    } else {
                        fragment.loadingDialog.setMessage(fragment.getString(R.string.dialog_text_creating_order))
                        fragment.loadingDialog.show()
                        // The sku may be null when the store gave no details for the product; it
                        // is stored before the order request goes out.
                        fragment.purchaseRecords[productId] = data.sku
                        // paymentType and countryCode become empty strings when
                        // fragment.currentProduct is null.
                        val selectedChannel = fragment.currentProduct
                        fragment.viewModel.createOrder(
                            productId,
                            channel,
                            selectedChannel?.paymentType ?: "",
                            selectedChannel?.countryCode ?: ""
                        )
                    }
                    fragment.currentPurchase = product
                    // A duration that does not parse counts as 0: "30" gives 30 and "" gives 0.
                    val duration = product.duration.toIntOrNull() ?: 0
                    // The price is divided by 100, so 499 is tracked as 4.99.
                    val price = product.price / 100f
                    val trialDuration = product.trialDuration.toIntOrNull() ?: 0
                    val sourcePage = fragment.sourcePage
                    SensorsAnalytics.trackStartPurchase(
                        duration,
                        price,
                        trialDuration,
                        product.productId,
                        "1",
                        sourcePage,
                        fragment.currPlatform
                    )
                }
            }
            15 -> {
                if (data != null && data is String) {
                    // This finds the first channel whose channelName equals the clicked string;
                    // when none matches, channelVal stays null and nothing is selected.
                    val iterator = fragment.products.iterator()
                    var channelVal: PaymentChannel?
                    while (true) {
                        if (!iterator.hasNext()) {
                            channelVal = null
                            break
                        }
                        val next = iterator.next()
                        if (next.channelName == data) {
                            channelVal = next
                            break
                        }
                    }
                    channelVal?.let {
                        // Passing true makes the view model publish a loading state before it
                        // fetches the channel's products.
                        fragment.viewModel.selectChannel(it.channelCode, it.channelName, true)
                    }
                }
            }
        }
    }
}
