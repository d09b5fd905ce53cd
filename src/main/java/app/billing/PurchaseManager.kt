package app.billing

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import billing.PurchaseInfo
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.GooglePayClient
import io.reactivex.Observable

abstract class PurchaseManager : DefaultLifecycleObserver {

    companion object {

        /**
         * One client for each payment platform of the build that has one here ("googleplay"),
         * keyed by the platform name; results go to [listener].
         */
        @JvmStatic
        fun create(
            context: Context,
            listener: PaymentListener,
            platforms: List<String>
        ): Map<String, PurchaseManager> =
            platforms.filter { it == "googleplay" }
                .associateWith { GooglePayClient(context, listener, it) }

        @JvmStatic
        fun querySkuDetails(
            purchaseManager: PurchaseManager,
            skuIds: ArrayList<String>
        ): Observable<*> {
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

    abstract fun purchaseUpdates(): Observable<*>

    abstract fun consumePurchase(purchaseToken: String, skuId: String)

    /** The purchases the store holds for the user that are bought and not consumed yet. */
    abstract fun queryPurchases(): Observable<List<PurchaseInfo>>
}
