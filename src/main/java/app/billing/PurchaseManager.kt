package app.billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.h_2
import group.deny.platform_api.payment.SkuType
import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.GooglePayClient
import io.reactivex.internal.operators.observable.m0_2
import reactive.ProductSource

abstract class PurchaseManager : h_2 {

    companion object {

        @JvmStatic
        fun querySkuDetails(
            purchaseManager: PurchaseManager,
            skuIds: ArrayList<String>
        ): ProductSource<*> {
            val fetchMode = 0
            // Throws ClassCastException unless purchaseManager is a GooglePayClient whose
            // billingClient is a GoogleBillingClient; purchaseConsumable makes the same casts.
            val source = (purchaseManager as GooglePayClient).billingClient as GoogleBillingClient
            return source.querySkus(fetchMode, skuIds)
        }

        /**
         * Always buys with SkuType.CONSUMABLE, whatever skuId names.
         */
        @JvmStatic
        fun purchaseConsumable(
            purchaseManager: PurchaseManager,
            fragment: Fragment,
            skuId: String,
            orderId: String = ""
        ) {
            ((purchaseManager as GooglePayClient).billingClient as GoogleBillingClient)
                .purchase(fragment, skuId, SkuType.CONSUMABLE, orderId)
        }
    }

    abstract fun purchaseUpdates(): m0_2<*>

    abstract fun consumePurchase(productId: String, token: String)
}
