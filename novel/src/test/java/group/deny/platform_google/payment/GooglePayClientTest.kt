/*
 * Builds payment clients through PurchaseManager with a listener that records only onPaymentError,
 * and passes billing answers to the Google Play client by hand. Each answer is a response code
 * plus purchases built from raw purchase JSON. The expected list shows which answers produce a
 * result, and that the success also arrives through onPaymentError.
 */
package group.deny.platform_google.payment

import android.app.Application
import app.billing.PurchaseManager
import billing.ConsumeResult
import billing.PurchaseInfo
import billing.PurchaseResult
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePayClientTest {

    @Test
    fun playAnswersReachTheListenerAndNothingCountsAsBoughtWithoutPlay() {
        val results = mutableListOf<PurchaseResult>()
        val listener = object : PaymentListener {
            override fun onProductsLoaded(productList: List<PurchaseInfo>) {}
            override fun onPurchasesUpdated(purchases: List<PurchaseInfo>, success: Boolean) {}
            override fun onPaymentResult(result: ConsumeResult) {}
            override fun onPaymentError(result: PurchaseResult) {
                results += result
            }
        }
        val clients = PurchaseManager.create(RuntimeEnvironment.getApplication(), listener, listOf("googleplay", "huawei"))
        // Of the two requested channels, only googleplay gets a client.
        assertEquals(setOf("googleplay"), clients.keys)
        val client = clients.getValue("googleplay") as GooglePayClient
        // Play never connects here: nothing is restored.
        client.queryPurchases().test().assertNoValues()

        fun answer(code: Int, vararg states: Int) = client.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(code).build(),
            states.map {
                Purchase("""{"productId":"coins_100","purchaseToken":"tok","purchaseState":$it,"acknowledged":false,"obfuscatedAccountId":"order-7"}""", "sig")
            }.toMutableList()
        )
        // Trace: code 0 with a purchased item gives SUCCESS. Code 0 with a pending item, and code
        // 0 with no purchases, give nothing. Code 1 gives USER_CANCEL with no product, 7 gives
        // PRODUCT_OWNED for coins_100, and 6 gives UNKNOWN_ERROR with errorCode gp_6.
        answer(0, 0)
        answer(0, 4)   // pending: not bought yet
        answer(0)
        answer(1)
        answer(7, 0)
        answer(6)
        assertEquals(
            listOf(
                PurchaseResult(ActionStatus.SUCCESS, "coins_100", PurchaseInfo("coins_100", "tok", "order-7", true)),
                PurchaseResult(ActionStatus.USER_CANCEL, ""),
                PurchaseResult(ActionStatus.PRODUCT_OWNED, "coins_100"),
                PurchaseResult(ActionStatus.UNKNOWN_ERROR, "", errorCode = "gp_6")
            ),
            results
        )
    }

    @Test
    fun withoutPlayAProductQueryEndsWithoutDetailsAndAPurchaseFails() {
        val results = mutableListOf<PurchaseResult>()
        val listener = object : PaymentListener {
            override fun onProductsLoaded(productList: List<PurchaseInfo>) {}
            override fun onPurchasesUpdated(purchases: List<PurchaseInfo>, success: Boolean) {}
            override fun onPaymentResult(result: ConsumeResult) {}
            override fun onPaymentError(result: PurchaseResult) {
                results += result
            }
        }
        val client = PurchaseManager.create(RuntimeEnvironment.getApplication(), listener, listOf("googleplay")).getValue("googleplay")
        // Subscribed before Play answers, so the query waits with neither a value nor completion.
        val details = PurchaseManager.querySkuDetails(client, arrayListOf("coins_100")).test()
        details.assertNoValues().assertNotComplete()
        // Play answers the connection: it is not on this device, so the waiting query ends empty.
        (client as GooglePayClient).onCreate(Fragment())
        details.assertNoValues().assertComplete()
        PurchaseManager.purchaseConsumable(client, Fragment(), "coins_100", "order-1")
        // The purchase fails at once. -1 is the billing library's code for a disconnected service,
        // so errorCode is gp_-1.
        assertEquals(listOf(PurchaseResult(ActionStatus.UNKNOWN_ERROR, "coins_100", errorCode = "gp_-1")), results)
    }
}
