package com.dorteno.app.ui.payment.dialog

import androidx.lifecycle.ViewModel
import app.billing.PurchaseManager
import app.mapper.BillingHelper as ChannelLoader
import app.model.PaymentChannel
import app.model.PaymentOrder
import billing.PurchaseInfo
import billing.SkuItem
import com.dorteno.app.ui.library.LibraryActionTask
import com.dorteno.app.ui.payment.CompleteOrder
import com.dorteno.app.ui.payment.SkuWrapper
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import group.deny.platform_google.payment.GooglePayClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.result.ComponentError
import app.result.ComponentResource as Resource
import model.CompleteOrderResult
import result.Status
import io.reactivex.schedulers.Schedulers as AppSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as MainThread
import util.FunctionInvoker

/**
 * Holds the payment dialog state. BehaviorSubjects replay their latest value to new observers,
 * while PublishSubjects deliver only events emitted after subscribing.
 */
class PaymentDialogViewModel(
    private val paymentClients: Map<String, @JvmSuppressWildcards PurchaseManager>,
    private val sourceId: String?,
    private val platforms: List<String>,
    private val skuId: String,
    private val paymentChannel: String,
    private val paymentType: String,
    private val quantity: Int,
    private val price: String,
    private val currencyCode: String
) : ViewModel() {
    /**
     * The order being finished; assigned when one is handed to [completeOrder].
     */
    var currentCompleteOrder: CompleteOrder? = null

    @JvmField
    var requestDisposable: Disposable? = null

    @JvmField
    var channelsSubscription: Disposable? = null

    @JvmField
    var channelList: ArrayList<PaymentChannel>? = null

    internal val disposables = CompositeDisposable()
    val productRepository = PurchaseDataRepository(AppComponents.store)
    private val accountManager: UserDataRepository = AppComponents.createUserRepository()

    /** The channels offered. */
    val channelSubject = BehaviorSubject.create<List<PaymentChannel>>()
    /** Orders to finish with the server, and the server's answers. */
    val completeOrderAction = PublishSubject.create<CompleteOrder>()
    val completeOrderResultSubject = PublishSubject.create<Resource<CompleteOrderResult>>()
    /** Purchases the store reported, and the stored orders that carry a purchase token. */
    val purchaseActions = PublishSubject.create<List<PurchaseInfo>>()
    val completeOrderStateSubject = PublishSubject.create<List<PaymentOrder>>()
    val productListSubject = BehaviorSubject.create<Resource<List<SkuWrapper>>>()
    val paymentStateSubject = PublishSubject.create<Resource<PaymentOrder>>()
    /** Loading while a channel's products load; then the selected channel (platform, name). */
    val stateSubject = PublishSubject.create<Resource<Pair<String, String>>>()

    /**
     * Kept below the subject declarations: Kotlin runs initializers in order, and
     * requestPaymentChannels emits into the subjects straight away.
     */
    init {
        requestPaymentChannels()
        // Each purchase the store reports gets its token written onto the stored order of its
        // sku; the stored orders that carry one are then handed on to be finished.
        purchaseActions
            .observeOn(AppSchedulers.io())
            .doOnNext { productRepository.updatePendingTransactions(it) }
            .doOnNext { completeOrderStateSubject.onNext(productRepository.getPendingOrders()) }
            .retry()
            .subscribe()
            .let(disposables::add)
        completeOrderAction
            .doOnNext { currentCompleteOrder = it }
            .flatMapSingle { order ->
                productRepository.completeGooglePlay(order.packageName, order.sku, order.purchaseToken, order.orderId, null)
                    .map { Resource(Status.SUCCESS, CompleteOrderResult(order.channel, 200, "", order.purchaseToken, order.sku)) }
                    .onErrorReturn { errorResource(it) }
            }
            .doOnNext { completeOrderResultSubject.onNext(it) }
            .subscribe()
            .let(disposables::add)
    }

    private fun errorResource(error: Throwable) =
        Resource(ComponentError(FunctionInvoker.errorCode(error, error), FunctionInvoker.errorDesc(error, "desc")), null)

    /** Finishes [order] with the server; the answer arrives on [completeOrderResultSubject]. */
    fun completeOrder(order: CompleteOrder) {
        completeOrderAction.onNext(order)
    }

    /**
     * Failures become an ERROR resource with no data, so paymentStateSubject never receives a
     * terminal error.
     */
    fun createOrder(productId: String, channel: String, paymentType: String, countryCode: String) {
        paymentStateSubject.onNext(Resource(Status.LOADING, null))
        productRepository.createOrder(productId, channel, 1, sourceId, paymentType, countryCode, null, null)
            .map { order -> Resource(Status.SUCCESS, order) }
            .onErrorReturn { errorResource(it) }
            .doOnSuccess { paymentStateSubject.onNext(it) }
            .subscribe()
            .let(disposables::add)
    }

    public override fun onCleared() {
        // This disposes every subscription added here, including pending channel and product
        // loads.
        disposables.clear()
    }

    /** Loads the account again, so a finished purchase shows in its balance. */
    fun refreshAccount() {
        accountManager.getUserInfo().subscribe({ }, { }).let(disposables::add)
    }

    /** Loads the channels and products again. */
    fun refresh() {
        requestPaymentChannels()
    }

    fun directPayFetchProducts(channelCode: String) {
        // An unknown channel code returns without emitting any state.
        val purchaseManager = paymentClients[channelCode] ?: return
        purchaseManager.queryPurchases()
            .doOnNext { purchases ->
                purchaseActions.onNext(purchases)
                stateSubject.onNext(Resource(Status.SUCCESS, Pair(channelCode, channelCode)))
            }
            .subscribe({ }, { })
            .let(disposables::add)
    }

    fun fetchProductsByChannel(channelCode: String, channelName: String, showLoading: Boolean) {
        if (showLoading) {
            stateSubject.onNext(Resource(Status.LOADING, null))
        }
        val purchaseManager = paymentClients[channelCode]
        val products = productRepository.getProductList(
            channelCode,
            if (skuId.isNotBlank()) "app" else "dialog"
        ).map { it.products }
        val request: Single<List<SkuWrapper>> = if (purchaseManager != null && (channelCode == "googleplay" || channelCode == "huawei")) {
            // Store channels add their billing client's product details.
            products.flatMap { list ->
                @Suppress("UNCHECKED_CAST")
                (PurchaseManager.querySkuDetails(purchaseManager, ArrayList(list.map { it.id })) as Observable<List<SkuItem>>)
                    .first(emptyList())
                    .map { skus ->
                        val sku = skus.associateBy { it.id }
                        list.map { SkuWrapper(sku[it.id], it) }
                    }
            }
        } else if (skuId.isBlank()) {
            // Keeps products whose id starts with any platform prefix. With ["gp."], "gp.coins100"
            // is kept and "hw.coins100" is dropped. An empty platforms list yields no products.
            products.map { list ->
                list.filter { product -> platforms.any { product.productId.startsWith(it) } }
                    .map { SkuWrapper(null, it) }
            }
        } else {
            // The preset sku alone, in a list so observers get the same shape as the list branch.
            products.map { list -> list.filter { it.skuId == skuId }.map { SkuWrapper(null, it) } }
        }
        requestDisposable?.let(disposables::remove)
        val disposable = request
            .map { Resource(Status.SUCCESS, it) }
            .onErrorReturn { errorResource(it) }
            .observeOn(MainThread.mainThread())
            .subscribe({
                productListSubject.onNext(it)
                stateSubject.onNext(Resource(Status.SUCCESS, Pair(channelCode, channelName)))
            }, { })
        requestDisposable = disposable
        disposables.add(disposable)
    }

    fun startPurchase(skuId: String, channel: String) {
        // This is not added to disposables, so onCleared does not cancel it.
        Completable.fromAction(LibraryActionTask(this, skuId, channel, 2))
            .subscribeOn(AppSchedulers.io())
            .subscribe()
    }

    fun requestPaymentChannels() {
        productListSubject.onNext(Resource(Status.LOADING, null))
        // CompositeDisposable.remove also disposes the previous load, so a retry cannot deliver
        // two results.
        channelsSubscription?.let(disposables::remove)
        val disposable = ChannelLoader.requestChannels(productRepository, "dialog")
            .observeOn(MainThread.mainThread())
            .subscribe({ channels ->
                channelList = ArrayList(channels)
                channelSubject.onNext(channels)
                // The preset channel, else the first one, is selected.
                val selected = channels.firstOrNull { it.channelCode == paymentChannel } ?: channels.firstOrNull()
                if (selected != null) {
                    fetchProductsByChannel(selected.channelCode, selected.channelName, false)
                } else {
                    productListSubject.onNext(Resource(app.result.EmptyState, null))
                }
            }, { productListSubject.onNext(errorResource(it)) })
        channelsSubscription = disposable
        disposables.add(disposable)
    }

    fun restoreBills() {
        // Each connected client asks its store for the purchases it holds; they come back
        // through the dialog's payment listener.
        for ((_, client) in paymentClients) {
            client.purchaseUpdates()
                .take(1)
                .doOnNext { (client as GooglePayClient).billingClient.queryPurchases(true) }
                .subscribe()
                .let(disposables::add)
        }
    }
}
