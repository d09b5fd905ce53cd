package app.mapper

import app.model.PaymentChannel
import com.elritix.data.PurchaseDataRepository
import io.reactivex.Flowable

/**
 * The payment layer's helpers over the purchase repository for the top-up screens.
 */
object BillingHelper {

    /**
     * The payment channels offered (those cached under [mark] first, then the server's), as the
     * payment screens show them.
     */
    @JvmStatic
    fun requestChannels(repository: PurchaseDataRepository, mark: String = "app"): Flowable<List<PaymentChannel>> =
        repository.getPaymentChannels(mark, false).map { channels -> channels.map { it.toPaymentChannel() } }
}
