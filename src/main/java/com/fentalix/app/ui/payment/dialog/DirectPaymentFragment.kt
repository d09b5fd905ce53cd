/*
 * Runs a bottom-anchored purchase flow for one SKU: it reads the SKU, channel and order details
 * from the arguments, asks PaymentDialogViewModel for products, and creates an order once the
 * wanted product arrives. A created order is paid in one of two ways: in-app through the payment
 * client stored under the channel name, or by opening the order's PayPal URL. Orders reported back
 * through completeOrderStateSubject become CompleteOrder requests, and each one is counted in
 * pendingOrderCount. A successful verification consumes the purchase and reports analytics, and
 * the dialog closes when that count falls to zero. pendingProduct links startPayment,
 * reportPurchase and finishPurchase, so the start and completion events describe the same product.
 */
package com.fentalix.app.ui.payment.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import billing.ConsumeResult
import billing.PurchaseInfo
import billing.PurchaseResult
import billing.SkuItem
import app.billing.PurchaseManager
import com.facebook.appevents.i_2
import com.dorteno.app.BaseBindingFragment
import com.dorteno.app.BuildConfig as PaymentConfig
import com.dorteno.app.ui.payment.CompleteOrder
import com.dorteno.app.ui.payment.dialog.PaymentDialogViewModel
import com.dorteno.app.ui.payment.dialog.PaymentDialogViewModelFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.PurchaseLoadingBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePayClient
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger
import app.model.Product
import app.result.EmptyState as Empty
import app.result.ComponentError as LoadError
import app.result.LoadingState as Loading
import app.result.SuccessState as Success
import app.state.StatusLayoutController
import router.BannerRouter as PaymentWebLauncher

/**
 * Bottom dialog that loads the products, creates an order for the requested SKU
 * and starts the purchase on the requested payment channel.
 */
@SensorsDataIgnoreTrackAppViewScreen
class DirectPaymentFragment : BaseBindingFragment<PurchaseLoadingBinding>(), PaymentListener {

    /**
     * Uses the channel list from the build config. googleplay is removed only when more than one
     * channel is configured and Play services report anything other than SUCCESS, so a
     * single-channel build keeps its only entry. For example, [googleplay, paypal] on a device
     * without Play services becomes [paypal]. Because it calls requireContext, it must first be
     * read while the fragment is attached.
     */
    private val platforms by lazy {
        val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            requireContext(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        PaymentConfig.PLATFORMS.toMutableList().apply {
            if (size != 1 && playServicesStatus != ConnectionResult.SUCCESS) {
                remove("googleplay")
            }
        }
    }

    /**
     * Each argument is read once, on first access. Most fall back to an empty string, orderType
     * falls back to 1 and currencyCode to USD, while source, eventId and eventType stay null when
     * missing. A blank skuId or paymentChannel turns off automatic payment in the products
     * observer.
     */
    private val source by lazy { arguments?.getString("source") }
    private val sourcePage by lazy { arguments?.getString("source_page") ?: "" }
    private val skuId by lazy { arguments?.getString("sku_id") ?: "" }
    private val paymentChannel by lazy { arguments?.getString("payment_channel") ?: "" }
    private val paymentType by lazy { arguments?.getString("payment_type") ?: "" }
    private val orderType by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price by lazy { arguments?.getString("price") ?: "" }
    private val currencyCode by lazy { arguments?.getString("currency_code") ?: "USD" }
    private val eventId by lazy { arguments?.getString("event_id") }
    private val eventType by lazy { arguments?.getString("event_type") }
    private val countryCode by lazy { arguments?.getString("country_code") ?: "" }

    /**
     * A map of clients built for the filtered platforms, with this fragment as the listener. Every
     * client is added as a lifecycle observer so it follows the fragment's lifecycle. Later code
     * looks clients up by channel key, such as paymentChannel, huawei, google_huawei or the
     * channel of a verified order.
     */
    private val paymentClients by lazy {
        PurchaseManager.create(requireContext(), this, platforms).also { clients ->
            clients.values.forEach { lifecycle.addObserver(it) }
        }
    }

    /**
     * The first access builds the factory, which forces platforms and paymentClients to be created
     * as well. The view model therefore also needs an attached context on first use.
     */
    private val viewModel by viewModels<PaymentDialogViewModel> {
        PaymentDialogViewModelFactory(
            paymentClients,
            source,
            platforms,
            skuId,
            paymentChannel,
            paymentType,
            orderType,
            price,
            currencyCode
        )
    }

    /**
     * Filled only when products are shown as a list rather than paid for automatically.
     * finishPurchase looks products up here to report analytics when there is no pendingProduct.
     */
    private val totalProductList: MutableList<Product> by lazy {
        ArrayList()
    }

    private lateinit var mStateHelper: StatusLayoutController
    /**
     * pendingProduct is set by startPayment and cleared by finishPurchase. When pendingRestore is
     * true at onResume, the account is refreshed, the dialog is dismissed and the flag is reset.
     */
    private var pendingProduct: Product? = null
    private var pendingRestore = false

    /**
     * pendingOrderCount goes up once per order sent for verification and down once per successful
     * result whose channel has a client. orderTracking maps a SKU id to its SkuItem so the price
     * and currency are still available after completion.
     */
    private val pendingOrderCount = AtomicInteger(0)
    private val orderTracking = mutableMapOf<String, SkuItem?>()
    private val pendingPurchases = ArrayList<PurchaseInfo>()

    /**
     * BroadcastReceiver to handle local broadcast events.
     */
    private val localReceiver = object : BroadcastReceiver() {
        // Only the H5 refresh action is handled, and it reloads the account. The receiver is
        // registered in onViewCreated and removed in onDestroyView, so it only hears broadcasts
        // while the view exists.
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "elritix.intent.action.ACTION_H5_REFRESH" -> {
                    viewModel.refreshAccount()
                }
            }
        }
    }

    /**
     * Returns early when the fragment is not added, because requireContext would throw; that early
     * return also skips finishPurchase. A null message falls back to the generic error text, and
     * after the dialog is shown the failure is recorded with its code.
     */
    fun showErrorDialog(skuId: String?, errorCode: String?, errorMsg: String?) {
        if (!isAdded) return
        val message = errorMsg ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        finishPurchase(skuId, errorCode, false)
    }

    /**
     * Has two reporting paths. With no pendingProduct, the SKU must be found in pendingPurchases
     * and then in totalProductList before trackCompletePurchase runs. With a pendingProduct, the
     * stored pendingPurchase properties are completed and tracked instead. Either way, non-numeric
     * microsPrice or introductory strings become 0, and price is divided by 100, so 499 is
     * reported as 4.99.
     */
    fun finishPurchase(skuId: String?, errorCode: String?, isSuccess: Boolean) {
        val tempProduct = pendingProduct
        if (tempProduct == null) {
            val item = pendingPurchases.find { it.skuId == skuId }
            if (item != null) {
                pendingPurchases.remove(item)
                totalProductList.find { it.id == skuId }?.let { product ->
                    val source = paymentChannel
                    // Any channel containing huawei counts as huawei: google_huawei reports
                    // huawei, while paypal reports googleplay.
                    val paymentSource = if (source.contains("huawei")) {
                        "huawei"
                    } else {
                        "googleplay"
                    }
                    SensorsAnalytics.trackCompletePurchase(
                        product.microsPrice.toIntOrNull() ?: 0,
                        product.price / 100f,
                        product.introductory.toIntOrNull() ?: 0,
                        product.id,
                        isSuccess,
                        true,
                        paymentSource,
                        orderType.toString(),
                        sourcePage,
                        errorCode
                    )
                }
            }
            return
        }

        // The pending properties are tracked as complete_purchase once and then cleared, so a
        // repeated call adds nothing. If they are already null, nothing is tracked, but
        // pendingProduct is still cleared below.
        SensorsAnalytics.pendingPurchase?.also { properties ->
            properties.put("success", isSuccess)
            properties.put("is_restore", false)

            if (errorCode != null) {
                properties.put("error_code", errorCode)
            }

            SensorsAnalytics.saInstance.track("complete_purchase", properties)
            SensorsAnalytics.pendingPurchase = null
        }
        pendingProduct = null
    }

    /**
     * Does nothing while pendingProduct is null. It is called from startPayment and again after an
     * in-app purchase is launched, using the same product fields as finishPurchase.
     */
    fun reportPurchase() {
        val tempProduct = pendingProduct
        if (tempProduct != null) {
            SensorsAnalytics.trackStartPurchase(
                tempProduct.microsPrice.toIntOrNull() ?: 0,
                tempProduct.price / 100f,
                tempProduct.introductory.toIntOrNull() ?: 0,
                tempProduct.id,
                orderType.toString(),
                sourcePage,
                paymentChannel
            )
        }
    }

    // PaymentListener implementation
    override fun onProductsLoaded(restoreSkus: List<PurchaseInfo>) {
        // Not used in direct payment scenario
    }

    override fun onPurchasesUpdated(restoreSubsSkus: List<PurchaseInfo>, success: Boolean) {
        // Not used in direct payment scenario
    }

    override fun onPaymentResult(consumeResult: ConsumeResult) {
        // Not used in direct payment scenario
    }

    /**
     * Maps a failed purchase to a reaction by status. NONE with purchase info pushes that single
     * purchase into purchaseActions, OWNED restores bills, and PENDING is ignored. CANCELED closes
     * the dialog, and every other status shows the error dialog with the result's SKU, code and
     * message.
     */
    override fun onPaymentError(purchaseResult: PurchaseResult) {
        val status = purchaseResult.status
        val purchaseInfo = purchaseResult.purchaseInfo
        when (status) {
            ActionStatus.NONE -> {
                if (purchaseInfo != null) {
                    viewModel.purchaseActions.onNext(
                        listOf(purchaseInfo)
                    )
                }
            }
            ActionStatus.CANCELED -> {
                val purchaseSkuId = purchaseResult.skuId
                // isAdded is checked after dismiss, so the toast, requireContext and the steps
                // that follow run only while the fragment is still attached.
                dismiss()
                if (!isAdded) return
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                if (purchaseSkuId.isNotEmpty()) {
                    // When no client exists for the channel, googleplay is used as the client
                    // type.
                    val clientType = (paymentClients[paymentChannel] as GooglePayClient?)?.clientType ?: "googleplay"
                    viewModel.startPurchase(purchaseSkuId, clientType)
                }
                finishPurchase(purchaseSkuId, null, false)
            }
            ActionStatus.OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                viewModel.restoreBills()
            }
            ActionStatus.PENDING -> {
                // Do nothing
            }
            else -> {
                val purchaseSkuId = purchaseResult.skuId
                val message = purchaseResult.errorMsg
                val errorCode = purchaseResult.errorCode
                showErrorDialog(
                    purchaseSkuId, errorCode, message
                )
            }
        }
    }

    /**
     * The activity result goes to the huawei client, or to the google_huawei client when huawei is
     * absent. If neither exists, nothing else receives it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // The receiver is unregistered before super so it matches the registration in
        // onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localReceiver)
        super.onDestroyView()
    }

    /**
     * On every resume the dialog window is stretched to the full screen width and anchored to the
     * bottom. If there is no dialog, the window step is skipped.
     */
    override fun onResume() {
        super.onResume()
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.onResume(this)

        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.apply {
            setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        if (pendingRestore) {
            viewModel.refreshAccount()
            dismiss()
            pendingRestore = false
        }
    }

    /**
     * Tracks the quick-purchase screen, sets up the state layout, the receiver and four
     * subscriptions, and starts the product fetch last, once every subscription is in place.
     * binding!! throws if the binding has not been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.trackShowQuickPurchase(sourcePage, source, eventId, eventType)

        mStateHelper = StatusLayoutController(binding!!.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retrying from the error state runs the same channel fetch as the initial load.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.directPayFetchProducts(paymentChannel)
            }
        }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            localReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )

        // Products: when a SKU and a channel are given, start paying for that SKU right away
        disposables.add(
            viewModel.productListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val state = resource.state
                    // Loading emissions are ignored. A Success emission with products either pays
                    // right away or shows the list, while Empty and LoadError switch the state
                    // layout.
                    if (state == Loading) return@doOnNext
                    if (state == Success) {
                        val products = resource.data
                        if (!products.isNullOrEmpty()) {
                            if (skuId.isNotBlank() && paymentChannel.isNotBlank()) {
                                // The wanted SKU is matched on the product id. If no product
                                // matches, a toast is shown and the list is never displayed.
                                val wrapper = products.firstOrNull { it.product.id == skuId }
                                if (wrapper == null) {
                                    AppUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                                    return@doOnNext
                                }
                                // The three in-app or PayPal channels pay with the matched SKU and
                                // product. Another channel pays only when paymentType is set, and
                                // then passes nulls, so no start event is reported and
                                // orderTracking stores null.
                                when (paymentChannel) {
                                    "googleplay", "huawei", "paypal" -> {
                                        startPayment(wrapper.sku, wrapper.product)
                                        return@doOnNext
                                    }
                                }
                                if (paymentType.isNotBlank()) {
                                    startPayment(null, null)
                                    return@doOnNext
                                }
                            }
                            // Each Success emission appends its products to totalProductList
                            // rather than replacing them.
                            mStateHelper.showContent()
                            totalProductList.addAll(products.map { it.product })
                        } else if (skuId.isNotBlank()) {
                            AppUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                        }
                    } else if (state == Empty) {
                        if (skuId.isNotBlank()) {
                            AppUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                        }
                        mStateHelper.showEmpty()
                    } else if (state is LoadError) {
                        val message = ErrorMessages.getMessage(requireContext(), state.desc, state.code)
                        mStateHelper.setErrorDesc(message)
                        mStateHelper.showError()
                    }
                }
                .subscribe()
        )

        // Created order: Google Play and Huawei pay in-app, other channels through the web page
        disposables.add(
            viewModel.paymentStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val state = resource.state
                    if (state == Loading) return@doOnNext
                    if (state == Success) {
                        val order = resource.data
                        if (order != null) {
                            // Every channel except huawei and googleplay opens the order's PayPal
                            // URL, with the source defaulting to "0".
                            if (paymentChannel != "huawei" && paymentChannel != "googleplay") {
                                PaymentWebLauncher().open(requireContext(), order.paypalUrl, source = source ?: "0")
                            } else {
                                // If no client exists for the channel, the order is not paid and
                                // no message is shown.
                                val client = paymentClients[paymentChannel]
                                if (client != null) {
                                    PurchaseManager.purchaseConsumable(client, this, order.skuId, orderId = order.id)
                                    reportPurchase()
                                }
                            }
                        }
                    } else if (state is LoadError) {
                        val message = ErrorMessages.getMessage(requireContext(), state.desc, state.code)
                        AppUtils.showToast(requireContext(), message)
                    }
                }
                .subscribe()
        )

        // Handles the server's verification of a completed purchase. A result whose channel has no
        // client is skipped entirely, including the counter.
        disposables.add(
            viewModel.completeOrderResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val state = resource.state
                    if (state == Loading) return@doOnNext
                    if (state == Success) {
                        val result = resource.data
                        if (result != null) {
                            val client = paymentClients[result.channel]
                            if (client != null) {
                                val message = result.message
                                val code = result.code
                                // Even when the code is not 200, the activity result is set to OK,
                                // the account is refreshed, the success broadcast is sent and the
                                // purchase is consumed. Only the toast, the analytics and the
                                // i_2.D call depend on the code.
                                if (code != 200) {
                                    AppUtils.showToast(requireContext(), message)
                                }
                                requireActivity().setResult(Activity.RESULT_OK)
                                viewModel.refreshAccount()
                                val sku = result.skuId
                                LocalBroadcastManager.getInstance(requireContext().applicationContext).sendBroadcast(
                                    Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra("sku", sku)
                                )
                                client.consumePurchase(result.purchaseToken, sku)
                                if (code == 200) {
                                    finishPurchase(sku, null, true)
                                    val skuItem = orderTracking[sku]
                                    if (skuItem != null) {
                                        i_2.D(skuItem.microsPrice, skuItem.currency, source ?: "0")
                                    }
                                }
                                // Close the dialog once every completed order has been verified
                                if (pendingOrderCount.decrementAndGet() == 0) {
                                    LocalBroadcastManager.getInstance(requireContext())
                                        .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                                    AppUtils.showToast(requireContext(), message)
                                    dismiss()
                                }
                            }
                        }
                    } else if (state is LoadError) {
                        // An error result does not decrement pendingOrderCount, so the dialog
                        // stays open. The failure is recorded against
                        // viewModel.currentCompleteOrder, with the numeric code passed as a
                        // string.
                        val code = state.code
                        // 9130 and 9131 mean the purchase is still pending
                        if (code != 9130 && code != 9131) {
                            val message = ErrorMessages.getMessage(requireContext(), state.desc, code)
                            AppUtils.showToast(requireContext(), message)
                        } else {
                            AppUtils.showToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
                        }
                        val currentOrder = viewModel.currentCompleteOrder
                        if (currentOrder != null) {
                            finishPurchase(currentOrder.sku, code.toString(), false)
                        }
                    }
                }
                .subscribe()
        )

        // Turns each reported order into a CompleteOrder carrying this app's package name. The
        // counter is raised before the order is sent, so it already includes that order when its
        // result counts down.
        disposables.add(
            viewModel.completeOrderStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { orders ->
                    if (orders.isNotEmpty()) {
                        for (order in orders) {
                            pendingOrderCount.getAndIncrement()
                            val packageName = requireContext().packageName
                            val completeOrder = CompleteOrder(
                                packageName,
                                order.skuId,
                                order.purchaseToken,
                                order.id,
                                order.channel
                            )
                            viewModel.completeOrderAction.onNext(completeOrder)
                        }
                    }
                }
                .subscribe()
        )

        // Loads products for the requested channel. The results arrive through productListSubject
        // above.
        viewModel.directPayFetchProducts(paymentChannel)
    }

    /**
     * Swaps the state layout for the purchase layout, records the SkuItem under the argument skuId
     * for later use by i_2.D, and asks the view model to create the order. pendingProduct is set
     * before reportPurchase, so the start event is reported only when a product was passed.
     */
    fun startPayment(sku: SkuItem?, product: Product?) {
        binding!!.stateLayout.visibility = View.GONE
        binding!!.purchaseLayout.visibility = View.VISIBLE
        val currentSkuId: String? = skuId
        val currentPaymentChannel = paymentChannel
        if (currentSkuId == null) {
            AppUtils.showToast(requireContext(), getString(R.string.text_create_order_failed))
        } else {
            orderTracking[currentSkuId] = sku
            viewModel.createOrder(currentSkuId, currentPaymentChannel, paymentType, countryCode)
        }
        pendingProduct = product
        reportPurchase()
    }

    override fun initView() {
    }

    /**
     * The view is inflated without attaching it to the container, so the fragment adds it to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PurchaseLoadingBinding {
        return PurchaseLoadingBinding.inflate(inflater, container, false)
    }
}

/**
 * No payment client built here takes activity results: PurchaseManager.create makes only the Google
 * Play client, which answers through its purchase listener.
 */
private fun PurchaseManager.onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
