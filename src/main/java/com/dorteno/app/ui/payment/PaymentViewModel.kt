package com.dorteno.app.ui.payment

import androidx.lifecycle.ViewModel
import app.billing.PurchaseManager
import com.elritix.data.PurchaseDataRepository
import group.deny.goodbook.injection.AppComponents
import group.deny.platform_google.payment.GooglePayClient
import billing.PurchaseInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import app.mapper.BillingHelper
import app.model.ActData
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.result.ComponentError
import app.result.ComponentResource
import model.CompleteOrderResult
import result.Status as ResourceStatus
import util.FunctionInvoker

/**
 * paymentClients is keyed by channel code; selectChannel looks up "googleplay" and "huawei" here.
 * userId is the purchase source the screen was opened from, sent with each order.
 */
class PaymentViewModel(
    private val paymentClients: Map<String, PurchaseManager>,
    val userId: String?,
    val platforms: List<String>
) : ViewModel() {
    val disposables = CompositeDisposable()
    val paymentRepository = PurchaseDataRepository(AppComponents.store)
    /** The channels offered (the other billing store's channel left out when one platform is configured). */
    val paymentChannels = BehaviorSubject.create<List<PaymentChannel>>()
    /** The selected channel: its code (the platform) and its name. */
    val selectedChannel = BehaviorSubject.create<ComponentResource<Pair<String, String>>>()
    /** Purchases the store reported (bought or restored) that the server has to finish. */
    val purchases = PublishSubject.create<List<PurchaseInfo>>()
    /** Orders the screen asks to finish with the server. */
    val completeOrders = PublishSubject.create<CompleteOrder>()
    /** The stored orders that carry a purchase token, to be finished. */
    val purchaseComplete = PublishSubject.create<List<PaymentOrder>>()
    val orderResult = PublishSubject.create<ComponentResource<CompleteOrderResult>>()
    val paymentOrder = PublishSubject.create<ComponentResource<PaymentOrder>>()
    val actOperation = PublishSubject.create<ActData>()
    val productList = BehaviorSubject.create<ComponentResource<List<SkuWrapper>>>()
    private var channelsSubscriber: Disposable? = null
    private var orderedItems: ArrayList<PaymentChannel>? = null
    var pendingRequest: Disposable? = null
    /** The order finished last, also when the server refused it. */
    var lastCompleteOrder: CompleteOrder? = null

    init {
        val operationRepository = AppComponents.createOrderRepository()
        requestPaymentChannels()
        // Each purchase the store reports gets its token written onto the stored order of its sku;
        // the stored orders that carry one are then handed on to be finished.
        disposables.add(
            purchases.observeOn(Schedulers.io())
                .doOnNext { paymentRepository.updatePendingTransactions(it) }
                .doOnNext { purchaseComplete.onNext(paymentRepository.getPendingOrders()) }
                .subscribe()
        )
        disposables.add(
            completeOrders
                .doOnNext { lastCompleteOrder = it }
                .flatMapSingle { completeOrder(it) }
                .doOnNext { orderResult.onNext(it) }
                .subscribe()
        )
        // 23 is the same position number that banner clicks log. Errors are dropped by the empty
        // handler.
        disposables.add(
            operationRepository.requestActOperation(23)
                .subscribe({ actOperation.onNext(it as ActData) }, { })
        )
    }

    override fun onCleared() {
        this.disposables.dispose()
    }

    /** Finishes [order] with the server; a failure becomes an error resource. */
    private fun completeOrder(order: CompleteOrder): Single<ComponentResource<CompleteOrderResult>> =
        paymentRepository.completeGooglePlay(order.packageName, order.sku, order.purchaseToken, order.orderId, null)
            .map {
                ComponentResource(
                    ResourceStatus.SUCCESS,
                    CompleteOrderResult(order.channel, 200, "", order.purchaseToken, order.sku)
                )
            }
            .onErrorReturn {
                ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null)
            }

    /** The store's purchases that are bought and not consumed yet, to be finished. */
    fun queryPurchases() {
        paymentClients.values.forEach { client ->
            disposables.add(client.queryPurchases().subscribe({ purchases.onNext(it) }, { }))
        }
    }

    fun createOrder(productId: String, channel: String, paymentType: String, countryCode: String) {
        paymentOrder.onNext(ComponentResource(ResourceStatus.LOADING, null))
        val disposable = paymentRepository.createOrder(productId, channel, 1, userId, paymentType, countryCode, null, null)
            .map { order -> ComponentResource(ResourceStatus.SUCCESS, order) }
            .onErrorReturn {
                ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null)
            }
            .doOnSuccess { paymentOrder.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    fun requestPaymentChannels() {
        productList.onNext(ComponentResource(ResourceStatus.LOADING, null))
        // CompositeDisposable.remove also disposes, so an earlier request still in flight cannot
        // overwrite the newer state.
        channelsSubscriber?.let { this.disposables.remove(it) }
        val subscriber = BillingHelper.requestChannels(paymentRepository)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ channels ->
                // With a single platform, the other store's channel is hidden.
                orderedItems = channels.filterTo(ArrayList()) { channel ->
                    !(platforms.size == 1 && (
                        (platforms.contains("googleplay") && "huawei" == channel.channelCode)
                            || (platforms.contains("huawei") && "googleplay" == channel.channelCode)))
                }
                val items = orderedItems ?: ArrayList()
                if (items.isNotEmpty()) {
                    // Publishes the list, then selects its first channel.
                    paymentChannels.onNext(items)
                    selectChannel(items[0].channelCode, items[0].channelName, false)
                } else {
                    productList.onNext(ComponentResource(app.result.EmptyState, null))
                }
            }, {
                productList.onNext(
                    ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null)
                )
            })
        channelsSubscriber = subscriber
        this.disposables.add(subscriber)
    }

    fun restoreBills() {
        // Each connected client asks its store for the purchases it holds; they come back
        // through the screen's payment listener.
        paymentClients.values.forEach { value ->
            disposables.add(
                value.purchaseUpdates()
                    .take(1)
                    .doOnNext { (value as GooglePayClient).billingClient.queryPurchases(true) }
                    .subscribe()
            )
        }
    }

    fun selectChannel(
        channelCode: String,
        channelName: String,
        showLoading: Boolean
    ) {
        if (showLoading) {
            productList.onNext(ComponentResource(ResourceStatus.LOADING, null))
        }
        val onResult = { result: ComponentResource<List<SkuWrapper>> ->
            // Products are published before the channel is reported as selected.
            productList.onNext(result)
            selectedChannel.onNext(ComponentResource(ResourceStatus.SUCCESS, Pair(channelCode, channelName)))
        }
        val client = paymentClients[channelCode]
        // Google Play and Huawei products get their store details from their billing clients,
        // other channels only the server's.
        val products = paymentRepository.getProductList(channelCode, "app").map { it.products }
        val request = if (client == null || (channelCode != "googleplay" && channelCode != "huawei")) {
            products.map { list -> list.map { SkuWrapper(null, it) } }
        } else {
            products.flatMap { list ->
                @Suppress("UNCHECKED_CAST")
                (PurchaseManager.querySkuDetails(client, ArrayList(list.map { it.id })) as io.reactivex.Observable<List<billing.SkuItem>>)
                    .first(emptyList())
                    .map { skus ->
                        val sku = skus.associateBy { it.id }
                        // Keeps product order and count; a product without store details gets a
                        // null sku.
                        list.map { SkuWrapper(sku[it.id], it) }
                    }
            }
        }
        val disposable = request
            .map { ComponentResource(ResourceStatus.SUCCESS, it) }
            .onErrorReturn {
                ComponentResource(ComponentError(FunctionInvoker.errorCode(it, it), FunctionInvoker.errorDesc(it, "desc")), null)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onResult, { })
        // pendingRequest tracks only the latest request.
        pendingRequest = disposable
        disposables.add(disposable)
    }
}
