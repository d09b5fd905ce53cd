package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Google Play billing as the payment screens use it, implemented over the Play Billing client
 * (androidx.work.impl.model.i_2 in this tree). Results go to the [PaymentListener]; nothing is
 * reported as bought unless Play reports the purchase.
 */
interface GoogleBillingClient : PurchasesUpdatedListener {

    fun setPaymentListener(paymentListener: PaymentListener?)

    /**
     * Marks the connection to Play as made (true) or refused or lost (false); calls made before
     * Play answered the connection reach it only then.
     */
    fun setConnected(connected: Boolean)

    fun querySubscriptions()

    fun queryInAppPurchases(value: Boolean)

    /**
     * Product details of [skuIds]: kind 2 asks for subscriptions, any other kind for one-time
     * products.
     */
    fun fetchProducts(i: Int, skuIds: ArrayList<String>): Observable<*>

    fun launchBillingFlow(fragment: Fragment, skuId: String, type: SkuType, orderId: String)

    fun consumePurchase(purchaseToken: String, skuId: String)

    fun onDestroy()

    fun queryPurchases(value: Boolean) = queryInAppPurchases(value)

    fun querySkus(fetchMode: Int, skuIds: ArrayList<String>): Observable<*> = fetchProducts(fetchMode, skuIds)

    fun purchase(fragment: Fragment, skuId: String, type: SkuType, orderId: String) =
        launchBillingFlow(fragment, skuId, type, orderId)
}
