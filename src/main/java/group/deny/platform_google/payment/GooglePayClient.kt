package group.deny.platform_google.payment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.model.i_2
import app.billing.PurchaseManager
import billing.PurchaseInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The Google Play payment client of platform [channel]: it connects to Play while its lifecycle
 * owner lives ([paymentService]) and reaches Play through [billingClient], whose answers go to
 * the listener. Nothing counts as bought unless Play reports it.
 */
class GooglePayClient(
    context: Context,
    listener: PaymentListener,
    val channel: String
) : PurchaseManager(), BillingClientStateListener, PurchasesUpdatedListener {

    val clientType: String get() = channel

    val paymentService: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    val billingClient: GoogleBillingClient = i_2(paymentService).also { it.setPaymentListener(listener) }

    // true each time the connection to Play is made.
    private val connection = BehaviorSubject.create<Boolean>()

    override fun onCreate(owner: LifecycleOwner) {
        paymentService.startConnection(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        billingClient.onDestroy()
        paymentService.endConnection()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Play answered: the calls waiting for it go to it (refused when it could not be reached).
        billingClient.setConnected(result.responseCode == BillingClient.BillingResponseCode.OK)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            connection.onNext(true)
        }
    }

    override fun onBillingServiceDisconnected() {
        billingClient.setConnected(false)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        billingClient.onPurchasesUpdated(result, purchases)
    }

    override fun purchaseUpdates(): Observable<*> = connection.hide()

    override fun consumePurchase(purchaseToken: String, skuId: String) {
        billingClient.consumePurchase(purchaseToken, skuId)
    }

    /** Once connected, the in-app purchases Play holds in the purchased state. */
    override fun queryPurchases(): Observable<List<PurchaseInfo>> =
        connection.take(1).flatMap {
            Observable.create<List<PurchaseInfo>> { emitter ->
                val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                paymentService.queryPurchasesAsync(params) { result, purchases ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onNext(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.map {
                            PurchaseInfo(it.products[0], it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId ?: "", channel, it.isAcknowledged)
                        })
                    }
                    emitter.onComplete()
                }
            }
        }
}
