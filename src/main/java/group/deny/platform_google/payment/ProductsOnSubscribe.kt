package group.deny.platform_google.payment

import androidx.work.impl.model.i_2
import app.billing.SkuQuery
import billing.SkuItem
import billing.SkuOffer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import group.deny.platform_api.payment.SkuType
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Asks Play for the details of [requests] once the client is connected and emits them as one
 * list of [SkuItem]; a refusal from Play ends the stream without details, so the screens show the
 * server's prices.
 */
class ProductsOnSubscribe(
    private val requests: List<SkuQuery>,
    private val billingClient: i_2
) : ObservableOnSubscribe<List<SkuItem>> {

    override fun subscribe(emitter: ObservableEmitter<List<SkuItem>>) {
        val products = requests.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.skuId)
                .setProductType(if (it.type == SkuType.SUBSCRIPTION) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.runConnected {
            billingClient.client.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onComplete()
                    return@queryProductDetailsAsync
                }
                // The details are kept, so a purchase of one of them starts its flow at once.
                details.forEach { billingClient.productDetailsCache[it.productId] = it }
                emitter.onNext(details.map { detail ->
                    val oneTime = detail.oneTimePurchaseOfferDetails
                    val offers = detail.subscriptionOfferDetails.orEmpty().map { offer ->
                        val phase = offer.pricingPhases.pricingPhaseList.first()
                        SkuOffer(offer.offerToken, phase.formattedPrice, phase.priceAmountMicros)
                    }
                    val first = detail.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    SkuItem(
                        detail.productId,
                        oneTime?.priceCurrencyCode ?: first?.priceCurrencyCode ?: "",
                        oneTime?.formattedPrice ?: first?.formattedPrice ?: "",
                        oneTime?.priceAmountMicros ?: first?.priceAmountMicros ?: 0L,
                        isVersion5Subs = offers.isNotEmpty(),
                        offers = offers
                    )
                })
                emitter.onComplete()
            }
        }
    }
}
