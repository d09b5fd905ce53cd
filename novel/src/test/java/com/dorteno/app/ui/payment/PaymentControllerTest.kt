/*
 * Checks how PaymentController builds its models, without a server or the app runner. Each call to
 * setProducts replaces both the channels and the products it was given before, and the list stays
 * empty until both are non-empty. The test reads the adapter's models only after idling the main
 * looper, because model builds are posted to it.
 */
package com.dorteno.app.ui.payment

import android.app.Application
import android.os.Looper
import app.model.ActOperationList
import app.model.PaymentChannel
import app.model.Product
import com.airbnb.epoxy.EpoxyModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentBannerModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentFooterModel
import com.dorteno.app.ui.payment.epoxy_models.PaymentSkuItemModel
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.PurchaseProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The top-up list: drawn only once channels and products are both there, with one banner at most. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentControllerTest {

    /**
     * Only the id and title differ between operations, so counting banner models shows how many
     * operations were drawn.
     */
    private fun operation(id: Int) = ActOperation(id, "Sale $id", "", "", "", 0, 0, 0, 0, "", "", "", "", 0, 1, "")

    private val channels = listOf(PaymentChannel(1, "Google Play", "", 1, "", 1, "", 0, "", "USD", 1, "googleplay"))

    /**
     * Two products, so a correct build yields exactly two sku item models.
     */
    private val products = listOf("coins_100", "coins_550").map {
        SkuWrapper(null, Product(it, it, it, it, "", 99, "USD", "", "", "", "", "", 1, PurchaseProduct.ProductType.NONE, "", ""))
    }

    private fun PaymentController.models(): List<EpoxyModel<*>> {
        // Model builds are posted to the main looper, so without idling it copyOfModels can still
        // hold the list from before the last set call.
        shadowOf(Looper.getMainLooper()).idle()
        return adapter.copyOfModels
    }

    @Test
    fun theListWaitsForChannelsAndProductsAndShowsTheFirstOperationOnly() {
        val controller = PaymentController()
        controller.setActBanner(ActOperationList(2, listOf(operation(1), operation(2))))
        // Channels without products: nothing is drawn, not even the banner that is already set.
        controller.setProducts(channels, emptyList())
        assertEquals(0, controller.models().size)
        // Products with empty channels gives no models either, so this call replaced the channels
        // from the previous call rather than adding to them.
        controller.setProducts(emptyList(), products)
        assertEquals(0, controller.models().size)

        controller.setProducts(channels, products)
        val models = controller.models()
        // The banner list holds two operations, yet only one banner model is built.
        assertEquals(1, models.count { it is PaymentBannerModel })
        assertEquals(2, models.count { it is PaymentSkuItemModel })
        assertTrue(models.last() is PaymentFooterModel)
    }
}
