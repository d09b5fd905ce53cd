/*
 * Connects Play Billing to a PaymentListener: owned-purchase queries, product-detail lookups,
 * purchase launches and consumes go to the BillingClient, and each callback becomes a
 * PurchaseResult, ConsumeResult or list of PurchaseInfo for the listener. Calls that need Play
 * pass through whenConnected, which holds them until setConnected first runs and then replays them
 * in arrival order. launchBillingFlow fills productDetailsCache on a miss and calls itself again.
 * consumePurchase stores the token's sku in purchaseSkus so onConsumeResponse can name the
 * product.
 */
package androidx.work.impl.model

import androidx.fragment.app.Fragment
import app.billing.SkuQuery
import billing.ConsumeResult
import billing.PurchaseInfo
import billing.PurchaseResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.ProductsOnSubscribe
import io.reactivex.Observable
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The Play Billing side of the Google payment client: every call goes to Play through [client],
 * and every answer reaches the [PaymentListener]. Until Play has answered the connection
 * ([setConnected]), calls wait in [pendingCalls]; then they go to it, which refuses them when it
 * could not be reached.
 */
class i_2(val client: BillingClient) : GoogleBillingClient, ConsumeResponseListener {
    /**
     * Read back as PaymentListener? at each use; while it is null every result is dropped without
     * notice.
     */
    var paymentListener: Any? = null

    /**
     * Keyed by product id and filled from product-detail answers, so a later launch of the same
     * sku skips the query.
     */
    val productDetailsCache = LinkedHashMap<String, ProductDetails>()

    /**
     * Maps purchase token to sku id; entries are never removed, and a repeated token overwrites
     * its sku.
     */
    val purchaseSkus = LinkedHashMap<String, String>()

    private var connected = false
    /**
     * Set on the first setConnected and never reset; after that, calls run at once whatever the
     * value of connected.
     */
    private var answered = false
    private val pendingCalls = ArrayList<Runnable>()

    /**
     * The queue is copied and cleared before any call runs, so a call that reenters setConnected
     * or whenConnected never changes the list being walked.
     */
    override fun setConnected(connected: Boolean) {
        this.connected = connected
        answered = true
        val calls = ArrayList(pendingCalls)
        pendingCalls.clear()
        calls.forEach { it.run() }
    }

    /**
     * Before the first setConnected the call is queued; after it, the call runs at once on the
     * caller's thread.
     */
    private fun whenConnected(call: Runnable) {
        if (answered) call.run() else pendingCalls.add(call)
    }

    override fun querySubscriptions() {
        // Subscriptions always pass false as the value forwarded to onPurchasesUpdated.
        whenConnected { queryOwned(BillingClient.ProductType.SUBS, false) }
    }

    override fun setPaymentListener(paymentListener: PaymentListener?) {
        this.paymentListener = paymentListener
    }

    override fun consumePurchase(
        purchaseToken: String,
        skuId: String
    ) {
        // The sku is recorded at once, even when the consume itself is still queued, so the answer
        // can always find it.
        purchaseSkus[purchaseToken] = skuId
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        whenConnected { client.consumeAsync(consumeParams, this) }
    }

    /**
     * Only the first purchase in the list is examined; a null list is treated as empty.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val purchases = purchases ?: mutableListOf()
        val paymentListener = paymentListener as PaymentListener?
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK answer with no purchases, or whose first purchase is pending or already
                // acknowledged, produces no callback.
                if (purchases.isEmpty()) return
                val purchase = purchases.iterator().next()
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    val productId = purchase.products[0]
                    // A missing order id (the flow's obfuscated account id) becomes "".
                    val orderId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                    paymentListener?.onPaymentError(
                        PurchaseResult(ActionStatus.SUCCESS, productId, PurchaseInfo(productId, purchase.purchaseToken, orderId, true))
                    )
                }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // An empty list gives "" as the product id.
                val productId = purchases.firstOrNull()?.products?.get(0) ?: ""
                paymentListener?.onPaymentError(PurchaseResult(ActionStatus.PRODUCT_OWNED, productId))
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                val productId = purchases.firstOrNull()?.products?.get(0) ?: ""
                paymentListener?.onPaymentError(PurchaseResult(ActionStatus.USER_CANCEL, productId))
            }

            else -> {
                val productId = purchases.firstOrNull()?.products?.get(0) ?: ""
                // The response code is carried in the error code, so a code of 3 gives "gp_3".
                paymentListener?.onPaymentError(
                    PurchaseResult(ActionStatus.UNKNOWN_ERROR, productId, errorCode = "gp_${result.responseCode}")
                )
            }
        }
    }

    /** The order id travels as the obfuscated account id of the billing flow. */
    private fun Purchase.toPurchaseInfo() =
        PurchaseInfo(products[0], purchaseToken, accountIdentifiers?.obfuscatedAccountId ?: "", isAcknowledged)

    /**
     * The product type for the query is SUBS only for SkuType.SUBSCRIPTION; every other type is
     * queried as INAPP.
     */
    override fun launchBillingFlow(
        fragment: Fragment,
        skuId: String,
        type: SkuType,
        orderId: String,
    ) {
        // On a hit the flow starts directly, not through whenConnected.
        val productDetails = productDetailsCache[skuId]
        // On a cache miss, product details are requested first; the flow starts once they come.
        if (productDetails == null) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(skuId)
                .setProductType(if (type == SkuType.SUBSCRIPTION) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                .build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            whenConnected {
                client.queryProductDetailsAsync(params) { result, details ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && details.isNotEmpty()) {
                        details.forEach { productDetailsCache[it.productId] = it }
                        // If the fragment is no longer added when details arrive, the flow is not
                        // launched and the listener is not told.
                        if (fragment.isAdded) launchBillingFlow(fragment, skuId, type, orderId)
                    } else {
                        (paymentListener as PaymentListener?)?.onPaymentError(
                            PurchaseResult(ActionStatus.UNKNOWN_ERROR, skuId, errorCode = "gp_${result.responseCode}")
                        )
                    }
                }
            }
        } else {
            // Only the first subscription offer is used when several exist.
            val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
            // A subscription needs the token of its offer; one-time products have none.
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { paramsBuilder.setOfferToken(it) }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(paramsBuilder.build()))
                .setObfuscatedAccountId(orderId)
                .build()
            // requireActivity throws if the fragment has no activity at this point.
            client.launchBillingFlow(fragment.requireActivity(), flowParams)
        }
    }

    override fun queryInAppPurchases(value: Boolean) {
        whenConnected { queryOwned(BillingClient.ProductType.INAPP, value) }
    }

    /**
     * Owned purchases of [productType] that are bought and not yet consumed: in-app ones reach
     * onProductsLoaded, subscriptions onPurchasesUpdated with [value].
     */
    private fun queryOwned(productType: String, value: Boolean) {
        // A non-OK answer ends the query with no callback.
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
            // Pending purchases are left out.
            val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .map { it.toPurchaseInfo() }
            val paymentListener = paymentListener as PaymentListener?
            if (productType == BillingClient.ProductType.INAPP) {
                paymentListener?.onProductsLoaded(owned)
            } else {
                paymentListener?.onPurchasesUpdated(owned, value)
            }
        }
    }

    /**
     * An i of 2 makes every id a subscription query; any other value makes them consumable, so i =
     * 1 with two ids gives two CONSUMABLE queries.
     */
    override fun fetchProducts(
        i: Int,
        skuIds: ArrayList<String>
    ): Observable<*> {
        val requests = skuIds.map { id ->
            SkuQuery(id, if (i == 2) SkuType.SUBSCRIPTION else SkuType.CONSUMABLE)
        }
        // Observable.create runs ProductsOnSubscribe again for each subscriber, so each
        // subscription queries anew.
        return Observable.create(ProductsOnSubscribe(requests, this))
    }

    /** Runs [call] once Play is connected; used by the product query. */
    fun runConnected(call: Runnable) = whenConnected(call)

    override fun onConsumeResponse(
        result: BillingResult,
        purchaseToken: String
    ) {
        // A token that consumePurchase never recorded yields no callback.
        val productId = purchaseSkus[purchaseToken]
        if (productId != null) {
            // Every response code other than OK is reported as UNKNOWN_ERROR.
            val status = if (result.responseCode == BillingClient.BillingResponseCode.OK) ActionStatus.SUCCESS
            else ActionStatus.UNKNOWN_ERROR
            (paymentListener as PaymentListener?)?.onPaymentResult(ConsumeResult(status, productId))
        }
    }

    override fun onDestroy() {
        // Only queued calls are dropped; the listener, caches and answered flag stay, so later
        // calls still run once answered is set.
        pendingCalls.clear()
    }
}
