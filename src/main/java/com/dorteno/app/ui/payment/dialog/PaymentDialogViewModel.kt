package com.dorteno.app.ui.payment.dialog

import androidx.lifecycle.ViewModel
import app.billing.PurchaseManager
import channels.loadPaymentChannels
import com.dorteno.app.ui.payment.CompleteOrder
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.injection.AppComponents
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.Status
import scheduler.AppSchedulers
import threading.MainThread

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
     * Assigned only when completeOrderAction emits. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var completeOrder: CompleteOrder

    @JvmField
    var productListDisposable: Disposable? = null

    @JvmField
    var channelsSubscription: Disposable? = null

    @JvmField
    var channelList: ArrayList<PaymentChannel>? = null

    private val disposables = CompositeDisposable()
    private val productRepository = PurchaseDataRepository(AppComponents.store)
    private val accountManager: UserDataRepository = AppComponents.createAccountRepository()

    init {
        AppComponents.createIdRepository()
    }

    val paymentState = BehaviorSubject.create<Resource<List<PaymentChannel>>>()
    val completeOrderState = BehaviorSubject.create<Resource<CompleteOrder>>()
    val purchaseAction = PublishSubject.create<Pair<AppProduct, PaymentChannel>>()
    val completeOrderAction = PublishSubject.create<CompleteOrder>()
    val productList = BehaviorSubject.create<Triple<String, String, Resource<List<AppProduct>>>>()
    val purchaseState = PublishSubject.create<Resource<OrderInfo>>()
    val purchaseResult = PublishSubject.create<Resource<Unit>>()
    val state = PublishSubject.create<Resource<Unit>>()

    /**
     * Kept below the subject declarations: Kotlin runs initializers in order, and
     * requestPaymentChannels emits into paymentState straight away.
     */
    init {
        requestPaymentChannels()
        // Each purchase emits LOADING and then creates the order on the background scheduler. Its
        // result arrives on purchaseState.
        purchaseAction
            .observeOn(AppSchedulers.BACKGROUND)
            .doOnNext { state.onNext(Resource(Status.LOADING, null)) }
            .doOnNext { (product, channel) ->
                createOrder(product.productId, channel.path, paymentType, currencyCode)
            }
            .subscribe()
            .let(disposables::add)
        completeOrderAction
            .map { order ->
                completeOrder = order
                Resource(Status.SUCCESS, order)
            }
            .doOnNext { completeOrderState.onNext(it) }
            .subscribe()
            .let(disposables::add)
    }

    /**
     * Failures become an ERROR resource with no data, so purchaseState never receives a terminal
     * error.
     */
    fun createOrder(productId: String, channel: String, paymentType: String, countryCode: String) {
        productRepository.createOrder(
            skuId = productId,
            channelPath = channel,
            quantity = 1,
            sourceId = sourceId,
            rechargeSource = paymentType,
            currencyCode = countryCode,
            couponCode = null,
            amount = null
        )
            .map { Resource(Status.SUCCESS, it) }
            .onErrorReturn { Resource(Status.ERROR, null) }
            .doOnSuccess { purchaseState.onNext(it) }
            .subscribe()
            .let(disposables::add)
    }

    public override fun onCleared() {
        // This disposes every subscription added here, including pending channel and product
        // loads.
        disposables.clear()
    }

    fun directPayFetchProducts(channelCode: String) {
        // An unknown channel code returns without emitting any state.
        val purchaseManager = paymentClients[channelCode] ?: return
        purchaseManager.purchaseUpdates()
            .doOnNext { purchase ->
                purchaseManager.consume(purchase)
                state.onNext(Resource(Status.SUCCESS, Unit))
            }
            .subscribe()
            .let(disposables::add)
    }

    fun fetchProductsByChannel(channelCode: String, channelName: String, showLoading: Boolean) {
        if (showLoading) {
            state.onNext(Resource(Status.LOADING, null))
        }
        // Products are queried again on every purchase update from the billing client.
        if (channelCode == "googleplay" || channelCode == "huawei") {
            // Store channels load their products through the billing client
            paymentClients[channelCode]
                ?.let { purchaseManager ->
                    purchaseManager.purchaseUpdates()
                        .doOnNext {
                            productList.onNext(
                                Triple(channelCode, channelName, Resource(Status.SUCCESS, purchaseManager.queryProducts()))
                            )
                        }
                        .subscribe()
                        .let(disposables::add)
                }
        } else if (skuId.isBlank()) {
            // Keeps products whose id starts with any platform prefix. With ["gp."], "gp.coins100"
            // is kept and "hw.coins100" is dropped. An empty platforms list yields no products.
            val disposable = productRepository.getProductList(
                channelPath = channelCode,
                source = if (skuId.isNotBlank()) "app" else "dialog"
            )
                .map { products ->
                    products.filter { product -> platforms.any { product.productId.startsWith(it) } }
                }
                .map { Resource(Status.SUCCESS, it) }
                .doOnError {
                    // An ERROR triple lets the UI leave the loading state for this channel.
                    productList.onNext(Triple(channelCode, channelName, Resource(Status.ERROR, null)))
                }
                .doOnSuccess { productList.onNext(Triple(channelCode, channelName, it)) }
                .subscribe()
            productListDisposable = disposable
            disposables.add(disposable)
        } else {
            // A single product is wrapped in a list so observers get the same shape as the list
            // branch.
            productRepository.getProductInfo(
                productId = skuId,
                channelPath = channelCode
            )
                .map { listOf(it) }
                .map { Resource(Status.SUCCESS, it) }
                .doOnError {
                    productList.onNext(Triple(channelCode, channelName, Resource(Status.ERROR, null)))
                }
                .doOnSuccess { productList.onNext(Triple(channelCode, channelName, it)) }
                .subscribe()
                .let(disposables::add)
        }
    }

    fun startPurchase(skuId: String, channel: String) {
        // This is not added to disposables, so onCleared does not cancel it.
        Completable.fromAction { accountManager.reportPurchase(skuId, channel) }
            .observeOn(AppSchedulers.BACKGROUND)
            .subscribe()
    }

    fun requestPaymentChannels() {
        paymentState.onNext(Resource(Status.LOADING, null))
        // CompositeDisposable.remove also disposes the previous load, so a retry cannot deliver
        // two results.
        channelsSubscription?.let(disposables::remove)
        val disposable = loadPaymentChannels(productRepository)
            .observeOn(MainThread.scheduler())
            .doOnNext { channels ->
                channelList = ArrayList(channels)
                paymentState.onNext(Resource(Status.SUCCESS, channels))
            }
            .doOnError { paymentState.onNext(Resource(Status.ERROR, null)) }
            .subscribe()
        channelsSubscription = disposable
        disposables.add(disposable)
    }

    fun restoreBills() {
        // Pending purchases from every client are consumed.
        for ((_, client) in paymentClients) {
            client.purchaseUpdates()
                .doOnNext { client.consume(it) }
                .subscribe()
                .let(disposables::add)
        }
    }
}
