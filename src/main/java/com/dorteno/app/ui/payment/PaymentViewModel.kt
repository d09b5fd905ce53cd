package com.dorteno.app.ui.payment

import androidx.lifecycle.ViewModel
import app.billing.PurchaseManager
import com.elritix.data.PurchaseDataRepository
import com.elritix.domain.model.ActOperation
import group.deny.goodbook.injection.AppComponents
import billing.SkuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import app.mapper.BillingHelper
import app.model.PaymentChannel
import app.result.ComponentResource
import result.ResourceStatus

/**
 * paymentClients is keyed by channel code; selectChannel looks up "googleplay" and "huawei" here.
 */
class PaymentViewModel(
    private val paymentClients: MutableMap<String, PurchaseManager>,
    val userId: String?,
    private val platforms: List<PaymentChannel>
) : ViewModel() {
    val disposables = CompositeDisposable()
    val paymentRepository = PurchaseDataRepository(AppComponents.store)
    private val orderRepository = AppComponents.createOrderRepository()
    private val channelsState = BehaviorSubject.create<ComponentResource<List<PaymentChannel>>>()
    private val restoreState = BehaviorSubject.create<ComponentResource<*>>()
    private val purchaseRequests = PublishSubject.create<CompleteOrder>()
    private val completeOrderRequests = PublishSubject.create<CompleteOrder>()
    private val completeOrderState = BehaviorSubject.create<ComponentResource<*>>()
    private val consumeRequests = PublishSubject.create<SkuItem>()
    private val purchaseState = BehaviorSubject.create<ComponentResource<*>>()
    private val actOperationRequests = PublishSubject.create<ActOperation>()
    private val productListState = PublishSubject.create<ComponentResource<*>>()
    private var channelsSubscriber: Disposable? = null
    private var orderedItems: ArrayList<Any>? = null
    var pendingRequest: Disposable? = null
    var selectedPayment: CompleteOrder? = null

    init {
        val operationRepository = AppComponents.createOperationRepository()
        requestPaymentChannels()
        // Each purchase request is stored as selectedPayment on the io scheduler, then passed on
        // to complete the order.
        disposables.add(
            purchaseRequests.observeOn(Schedulers.io())
                .doOnNext { selectedPayment = it }
                .doOnNext { completeOrderRequests.onNext(it) }
                .subscribe()
        )
        disposables.add(
            completeOrderRequests
                .flatMapSingle { paymentRepository.completeOrder(it) }
                .doOnNext {
                    completeOrderState.onNext(ComponentResource(ResourceStatus.SUCCESS, it))
                }
                .subscribe()
        )
        // 23 is the same position number that banner clicks log. Errors are dropped by the empty
        // handler.
        disposables.add(
            operationRepository.requestActOperation(23)
                .subscribe({ actOperationRequests.onNext(it) }, { })
        )
    }

    override fun onCleared() {
        // This clears the same map the factory was given, not a copy.
        this.paymentClients.clear()
        this.disposables.dispose()
    }

    fun createOrder(productId: String, channel: String, paymentType: String, countryCode: String) {
        val disposable = paymentRepository.createOrder(productId, channel, 1, userId, paymentType, countryCode, null, null)
            .map { ComponentResource(ResourceStatus.SUCCESS, it) }
            .onErrorReturn { ComponentResource(ResourceStatus.ERROR, null) }
            .doOnSuccess { purchaseState.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    fun requestPaymentChannels() {
        channelsState.onNext(ComponentResource(ResourceStatus.LOADING, null))
        // CompositeDisposable.remove also disposes, so an earlier request still in flight cannot
        // overwrite the newer state.
        channelsSubscriber?.let { this.disposables.remove(it) }
        val subscriber = BillingHelper.requestChannels(paymentRepository)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                channelsState.onNext(ComponentResource(ResourceStatus.SUCCESS, it))
            }
            .doOnError {
                channelsState.onNext(ComponentResource(ResourceStatus.ERROR, null))
            }
            .subscribe()
        channelsSubscriber = subscriber
        this.disposables.add(subscriber)
    }

    fun restoreBills() {
        // Each call adds one more subscription per client. Repeated calls stack them until
        // onCleared.
        paymentClients.values.forEach { value ->
            disposables.add(
                value.purchaseUpdates()
                    .doOnNext { value.restorePurchases(it) }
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
            productListState.onNext(ComponentResource(ResourceStatus.LOADING, null))
        }
        // Google Play and Huawei products come from their billing clients, other channels from the server
        if (channelCode != "googleplay" && channelCode != "huawei") {
            val bannerCode = "app"
            val disposable = paymentRepository.getProductList(channelCode, bannerCode)
                .map { it.products }
                .map { products -> products.map { SkuWrapper(null, it) } }
                .doOnError {
                    productListState.onNext(ComponentResource(ResourceStatus.ERROR, null))
                }
                .doOnSuccess {
                    productListState.onNext(ComponentResource(ResourceStatus.SUCCESS, it))
                }
                .subscribe()
            // pendingRequest tracks only the latest server request.
            pendingRequest = disposable
            disposables.add(disposable)
        } else {
            this.paymentClients[channelCode].toString()
            val client = paymentClients[channelCode]
            // An unknown channel code emits nothing, so a LOADING state sent above stays in place.
            if (client != null) {
                disposables.add(
                    client.purchaseUpdates()
                        .doOnNext {
                            productListState.onNext(ComponentResource(ResourceStatus.SUCCESS, it))
                        }
                        .subscribe()
                )
            }
        }
    }
}
