/*
 * Runs a bottom-anchored purchase dialog: it picks payment platforms, shows the products a view
 * model loads for them, creates an order for the chosen product, hands that order to a native
 * billing client or opens its payment URL, then completes and consumes the resulting purchases.
 * Launch arguments are read lazily and passed, with the platform clients, into
 * PaymentDialogViewModel. That view model's subjects drive the loading, list and order states
 * through the subscriptions made in ensureSubscribe. The clients report back through the
 * PaymentListener callbacks, which send pending purchases, restores and errors to the view model
 * or to showPurchaseError. currPlatform and mStateHelper are set in onViewCreated before the
 * subscriptions start, and a counter of orders in flight decides when the dialog closes after
 * completion.
 */
package com.dorteno.app.ui.payment.dialog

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
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import billing.ConsumeResult
import billing.PurchaseInfo
import billing.PurchaseResult
import billing.SkuItem
import app.billing.PurchaseManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.dorteno.app.BaseBindingFragment
import com.dorteno.app.BuildConfig
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.payment.CompleteOrder
import com.dorteno.app.ui.payment.PaymentProductIds
import com.dorteno.app.ui.payment.SkuWrapper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.binding.ProductPageBinding
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.goodbook.injection.AppComponents
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePayClient
import io.reactivex.android.schedulers.AndroidSchedulers
import dialog.LoadingDialog
import app.model.PaymentChannel as ChannelInfo
import router.BannerRouter
import io.reactivex.disposables.CompositeDisposable
import model.CompleteOrderResult
import app.model.PaymentOrder
import app.model.Product
import navigation.Navigator
import org.json.JSONObject
import app.billing.PurchaseManager as PaymentClient
import app.result.ComponentError
import app.result.EmptyState
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements PaymentListener because the fragment itself is passed to PurchaseManager.create and
 * purchaseConsumable, so the billing clients call back into it.
 */
class PaymentDialogFragment : BaseBindingFragment<ProductPageBinding>(), PaymentListener {

    /**
     * Set by h5RefreshReceiver when the refresh broadcast arrives while the fragment is not
     * resumed; onResume then refreshes the account, dismisses and clears it.
     */
    private var refreshPending = false
    /**
     * Holds every subscription made in ensureSubscribe. onDestroyView calls clear rather than
     * dispose, so the same container can accept new subscriptions if the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Non-null selects the trackPurchaseResult branch of finishPurchase, which clears it again;
     * startPayment(null, null) leaves it null, so that purchase is reported through the
     * purchaseInfos branch.
     */
    private var pendingProduct: Product? = null
    /**
     * Initialised in onViewCreated before ensureSubscribe, because the product list observer calls
     * it on every state.
     */
    private lateinit var mStateHelper: StatusLayoutController
    private lateinit var controller: PaymentDialogController

    /**
     * Example: PLATFORMS ["googleplay", "paypal"] on a device without Play services gives
     * ["paypal"], while ["googleplay"] alone is kept as is. The list must not end up empty, since
     * onViewCreated reads its first entry.
     */
    private val _platforms: List<String> by lazy {
        val availableOnGooglePlay =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        val pms = BuildConfig.PLATFORMS.toMutableList()
        // Google Play is dropped only when other platforms remain
        if (pms.size != 1 && !availableOnGooglePlay) {
            pms.remove("googleplay")
        }
        pms
    }
    /**
     * Seeded from _platforms[0], then overwritten by the first channel code from channelSubject
     * and by the platform in a stateSubject success. It is the key into paymentClients and the
     * channel passed to createOrder.
     */
    private lateinit var currPlatform: String
    /**
     * Its paymentType and countryCode go into viewModel.createOrder; when it is null, both are
     * sent as empty strings.
     */
    private var selectedSubscription: ChannelInfo? = null
    /**
     * Replaced as a whole on each non-empty channelSubject emission; an empty emission keeps the
     * previous channels.
     */
    private val subscriptions = ArrayList<ChannelInfo>()
    /**
     * Appended to by each showProductList call and never cleared, so a second successful load adds
     * the same products again; finishPurchase takes the first entry with a matching skuId.
     */
    private val totalProductList: MutableList<Product> by lazy {
        ArrayList<Product>()
    }

    /**
     * One dialog is shared by the creating, purchasing and finishing stages, and setMessage is
     * called before each show so the text matches the stage.
     */
    private val _loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Counts completeOrder calls still awaiting a result. Example: two orders raise it to 2; the
     * first result brings it to 1 and nothing closes; the second brings it to 0, which dismisses
     * the loading dialog.
     */
    private val pendingOrderCount = AtomicInteger(0)
    /**
     * Filled by createOrder with skuId → SkuItem and read on a successful completion for its price
     * and currency. Entries are not removed, so a later order for the same sku overwrites the
     * earlier one.
     */
    private val pendingOrders = LinkedHashMap<String, SkuItem?>()
    /**
     * finishPurchase removes the matched entry, so each entry is reported at most once.
     */
    private val purchaseInfos = ArrayList<PurchaseInfo>()

    private val autoBack: Boolean by lazy {
        arguments?.getBoolean("auto_back") ?: false
    }

    /**
     * A blank value means no product was preselected. A non-blank one makes the product list
     * observer try to start payment at once, and startPayment uses it when no product is given.
     */
    private val skuId: String by lazy {
        arguments?.getString("sku_id") ?: ""
    }

    /**
     * Defaults to "0" and is passed to the view model, to analytics, to BannerRouter and with the
     * completed order's price.
     */
    private val source: String by lazy {
        arguments?.getString("source") ?: "0"
    }

    private val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: ""
    }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    private val eventId: String? by lazy {
        arguments?.getString("event_id")
    }

    private val eventType: String? by lazy {
        arguments?.getString("event_type")
    }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Tied to stateSubject: shown while that subject reports loading. It can be cancelled with
     * back but not by touching outside.
     */
    private val paymentLoadingDialog: PaymentDialogLoadingDialog by lazy {
        PaymentDialogLoadingDialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Transparent).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * "paypal", "huawei" or "googleplay" makes the product list observer skip the list and start
     * payment for skuId; any other non-blank value falls through to the paymentType check.
     */
    private val paymentChannel: String by lazy {
        arguments?.getString("payment_channel") ?: ""
    }

    private val paymentType: String by lazy {
        arguments?.getString("payment_type") ?: ""
    }

    /**
     * Falls back to 1 both when arguments are null and when the key is missing.
     */
    private val orderType: Int by lazy {
        arguments?.getInt("order_type", 1) ?: 1
    }

    private val price: String by lazy {
        arguments?.getString("price") ?: ""
    }

    /**
     * Falls back to "USD" when the argument is absent.
     */
    private val currencyCode: String by lazy {
        arguments?.getString("currency_code") ?: "USD"
    }

    /**
     * Keyed by platform name, such as "huawei" or "googleplay". Each client is added as an
     * observer of the fragment's lifecycle when the map is first built, and the lazy body calls
     * requireContext, so it must first be read after attach.
     */
    private val paymentClients: Map<String, PaymentClient> by lazy {
        val clients = PurchaseManager.create(requireContext(), this, _platforms)
        for (client in clients.values) {
            lifecycle.addObserver(client)
        }
        clients
    }
    /**
     * The factory argument is evaluated before get, so paymentClients is built on the first read.
     * ViewModelProvider only calls the factory when the fragment's store has no
     * PaymentDialogViewModel yet; otherwise the existing instance is returned with the values it
     * was first given.
     */
    internal val viewModel: PaymentDialogViewModel by lazy {
        ViewModelProvider(
            this,
            PaymentDialogViewModelFactory(
                paymentClients,
                source,
                _platforms,
                skuId,
                paymentChannel,
                paymentType,
                orderType,
                price,
                currencyCode,
            )
        )[PaymentDialogViewModel::class.java]
    }

    override fun onProductsLoaded(restoreSkus: List<PurchaseInfo>) {
    }

    override fun onPurchasesUpdated(restoreSubsSkus: List<PurchaseInfo>, firstPurchase: Boolean) {
    }

    override fun onPaymentResult(consumeResult: ConsumeResult) {
        if (isAdded.not()) {
            return
        }
    }

    /**
     * Dispatches on the client's status. Pending purchases go to the view model, cancellation and
     * ownership are handled here, and every other status goes to showPurchaseError.
     */
    override fun onPaymentError(purchaseResult: PurchaseResult) {
        val type = purchaseResult.status
        val purchaseInfo = purchaseResult.purchaseInfo
        when (type) {
            // A pending purchase is pushed to purchaseActions as a one-element list; a null
            // purchaseInfo is dropped.
            ActionStatus.PENDING -> {
                if (purchaseInfo != null) {
                    viewModel.purchaseActions.onNext(listOf(purchaseInfo))
                }
            }
            ActionStatus.IDLE -> {
                // nothing to do
            }
            // A cancel that arrives after the fragment is detached is ignored before any context
            // is used.
            ActionStatus.USER_CANCEL -> {
                if (isAdded.not()) {
                    return
                }
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                // With a non-empty sku, startPurchase gets the current client's channel when that
                // client is a GooglePayClient, else "googleplay".
                if (purchaseResult.skuId.isNotEmpty()) {
                    viewModel.startPurchase(
                        purchaseResult.skuId,
                        (paymentClients[currPlatform] as? GooglePayClient)?.channel
                            ?: "googleplay",
                    )
                }
                pendingProduct = null
            }
            // The owned product is not ordered again; restoreBills is asked to bring back existing
            // purchases instead.
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                viewModel.restoreBills()
            }

            ActionStatus.ERROR_CHANNEL_EXIST, ActionStatus.ERROR_CHANNEL_FAILED -> {
                showPurchaseError(purchaseResult.skuId, purchaseResult.errorCode, purchaseResult.errorMsg)
            }

            else -> {
                showPurchaseError(purchaseResult.skuId, purchaseResult.errorCode, purchaseResult.errorMsg)
            }
        }
    }

    /**
     * Returns before anything happens when the fragment is detached, so the analytics in
     * finishPurchase are skipped in that case too. Otherwise it closes the loading dialog, shows
     * an alert that uses the generic error text when msg is null, and records a failed purchase
     * with code passed as the order id.
     */
    fun showPurchaseError(productId: String, code: String?, msg: String?) {
        if (isAdded.not()) {
            return
        }

        _loadingDialog.dismiss()

        val message = msg ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(getString(R.string.confirm), null)
            setTitle(getString(R.string.dialog_title_error_purchase))
        }.show()

        finishPurchase(productId, code, isSuccess = false)
    }

    /**
     * Reports the end of a purchase by one of two routes. Without pendingProduct it needs both a
     * stored purchaseInfo and a loaded product for the sku; either one missing means nothing is
     * tracked. With pendingProduct it sends only the result and clears the field.
     */
    private fun finishPurchase(skuId: String, orderId: String?, isSuccess: Boolean) {
        if (pendingProduct == null) {
            val purchaseInfo = purchaseInfos.firstOrNull { it.skuId == skuId } ?: return
            purchaseInfos.remove(purchaseInfo)
            val product = totalProductList.firstOrNull { it.skuId == skuId } ?: return
            // Any platform name without "huawei" is reported as "googleplay". Example: "paypal" →
            // "googleplay", "google_huawei" → "huawei".
            val platform = if (!currPlatform.contains("huawei")) "googleplay" else "huawei"
            val productType = if (PaymentProductIds.cardProductIds.contains(product.skuId)) "4" else "1"
            // Price is divided by 100, so 499 is sent as 4.99; productId or discount text that
            // does not parse as an Int is sent as 0.
            SensorsAnalytics.trackCompletePurchase(
                product.productId.toIntOrNull() ?: 0,
                product.price / 100f,
                product.discount.toIntOrNull() ?: 0,
                product.skuId,
                isSuccess,
                true,
                platform,
                productType,
                sourcePage,
                orderId,
            )
        } else {
            SensorsAnalytics.trackPurchaseResult(isSuccess, orderId)
            pendingProduct = null
        }
    }

    /**
     * Called right after startPayment sets pendingProduct, and does nothing when no product was
     * given. It uses the same price and fallback-to-0 conversions as finishPurchase.
     */
    private fun reportPendingProduct() {
        val product = pendingProduct ?: return
        val productId = product.productId.toIntOrNull() ?: 0
        val price = product.price / 100f
        val discount = product.discount.toIntOrNull() ?: 0
        SensorsAnalytics.trackStartPurchase(
            productId,
            price,
            discount,
            product.skuId,
            "1",
            sourcePage,
            currPlatform,
            product.productType.toString(),
            eventType,
            source,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val pc = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        (pc as? GooglePayClient)?.run {
            billingClient
        }
    }

    /**
     * Undoes what onViewCreated set up: the broadcast receiver and the subscriptions, both before
     * the view goes away.
     */
    override fun onDestroyView() {
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(h5RefreshReceiver)
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val pc = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        (pc as? GooglePayClient)?.run {
            billingClient
        }
        // On each resume the dialog window takes the full screen width, content height and the
        // bottom edge.
        val widthPixel = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(
            widthPixel,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // Handles a refresh broadcast received while paused: the account is refreshed and the
        // dialog closed now that the fragment is in the foreground.
        if (refreshPending) {
            viewModel.refreshAccount()
            dismiss()
            refreshPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show event and the "view_purchase" event with the source page are sent once per view
        // creation, before any data loads.
        SensorsAnalytics.trackShowQuickPurchase(
            sourcePage,
            source,
            eventId,
            eventType
        )
        JSONObject().let {
            it.put("source_page", sourcePage)
            SensorsAnalytics.saInstance.track("view_purchase", it)
        }

        controller = PaymentDialogController().apply {
            // Only SkuWrapper items start a payment, with that item's SkuItem and product.
            setOnEpoxyItemClickedListener { _, item, _, _ ->
                if (item is SkuWrapper) {
                    startPayment(item.sku, item.product)
                }
            }
            epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        }

        binding!!.productList.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(ActivityCenterItemDecoration(15))
        }
        // The retry action on the error view reloads products through viewModel.refresh.
        mStateHelper = StatusLayoutController(binding!!.productPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.refresh()
            }
        }
        // 绑定广播接收
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(h5RefreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        // Must precede ensureSubscribe, because the observers and startPayment read currPlatform.
        // This throws if _platforms is empty.
        currPlatform = _platforms[0]

        ensureSubscribe()
    }

    /**
     * Each view-model subject is exposed with hide and observed on the main thread, since every
     * handler touches views, dialogs or Toasts.
     */
    private fun ensureSubscribe() {
        compositeDisposable.add(
            viewModel.stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Any state other than loading, including errors, closes the payment loading
                    // dialog.
                    if (it.status == LoadingState) {
                        paymentLoadingDialog.show()
                    } else {
                        paymentLoadingDialog.dismiss()
                    }
                    // Update platform and subscriptions
                    if (it.status == SuccessState) {
                        // A success carries a pair of platform and channel name; null data ends
                        // the handler after the dialog has been toggled. A channel name with no
                        // matching subscription sets selectedSubscription to null.
                        val data = it.data as Pair<String, String>? ?: return@subscribe
                        currPlatform = data.first
                        controller.updateCurrentChannel(data.second)
                        selectedSubscription = subscriptions.firstOrNull { ch ->
                            ch.channelName == data.second
                        }
                    }
                }
        )

        compositeDisposable.add(
            viewModel.channelSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The first channel becomes the current platform, replacing the value seeded
                    // from _platforms.
                    if (it.isNotEmpty()) {
                        currPlatform = it[0].channelCode
                        subscriptions.clear()
                        subscriptions.addAll(it)
                    }
                }
        )

        // For success with a preselected skuId, it decides whether to skip the list and pay at
        // once. Example: sku_id "x", payment_channel "paypal" and "x" in the data → startPayment
        // runs and no list is shown. With no channel argument and one subscription coded "huawei"
        // → the same happens. With one subscription of another code and payment_type set → that
        // subscription is selected and skuId is ordered.
        val productList = viewModel.productListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val status = it.status
                if (status == LoadingState) {
                    mStateHelper.showLoading()
                } else if (status == SuccessState) {
                    val data = it.data as List<SkuWrapper>?
                    if (!data.isNullOrEmpty()) {
                        if (skuId.isNotBlank()) {
                            val selected = data.firstOrNull { wrapper -> wrapper.product.skuId == skuId }
                            // A requested sku that is not in the loaded list only shows a toast;
                            // the list is not shown.
                            if (selected == null) {
                                AppUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                                return@subscribe
                            }
                            if (paymentChannel.isNotBlank()) {
                                when (paymentChannel) {
                                    "paypal", "huawei", "googleplay" -> {
                                        startPayment(data[0].sku, selected.product)
                                        return@subscribe
                                    }
                                }
                                if (paymentType.isNotBlank()) {
                                    // When no channel has this paymentType, selectedSubscription
                                    // becomes null and the order is sent with empty type and
                                    // country.
                                    selectedSubscription = subscriptions.firstOrNull { ch ->
                                        ch.paymentType == paymentType
                                    }
                                    startPayment(null, null)
                                    return@subscribe
                                }
                                showProductList(data)
                                return@subscribe
                            }
                            if (subscriptions.size == 1) {
                                when (subscriptions[0].channelCode) {
                                    "paypal", "huawei", "googleplay" -> {
                                        startPayment(data[0].sku, selected.product)
                                        return@subscribe
                                    }
                                }
                                if (paymentType.isNotBlank()) {
                                    selectedSubscription = subscriptions[0]
                                    startPayment(null, null)
                                    return@subscribe
                                }
                            }
                        }
                        showProductList(data)
                    } else if (skuId.isNotBlank()) {
                        AppUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                    }
                } else if (status == EmptyState) {
                    if (skuId.isNotBlank()) {
                        AppUtils.showToast(requireContext(), getString(R.string.payment_sku_not_support))
                    }
                    mStateHelper.showEmpty()
                } else if (status is ComponentError) {
                    val message = ErrorMessages.resolve(requireContext(), status.message, status.code)
                    mStateHelper.setErrorDesc(message)
                    mStateHelper.showError()
                }
            }
        compositeDisposable.add(productList)

        // Handles the created order. A loading state shows the purchasing message; an error closes
        // the dialog and shows a toast.
        val paymentOrder = viewModel.paymentStateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val status = it.status
                if (status == LoadingState) {
                    _loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
                    _loadingDialog.show()
                } else if (status == SuccessState) {
                    val order = it.data as PaymentOrder?
                    if (order != null) {
                        _loadingDialog.dismiss()
                        // Only the exact names "huawei" and "googleplay" launch the native
                        // purchase with the order's sku and id; any other platform,
                        // "google_huawei" included, opens the order's paypalUrl.
                        if (currPlatform == "huawei" || currPlatform == "googleplay") {
                            paymentClients[currPlatform]?.let { PurchaseManager.purchaseConsumable(it, this@PaymentDialogFragment, order.skuId, order.id) }
                        } else {
                            BannerRouter().open(requireContext(), order.paypalUrl, source = source)
                        }
                        // flLoadingPurchase is made visible by startPayment, so the dialog closes
                        // only for orders started from this fragment's payment flow.
                        if (binding!!.flLoadingPurchase.visibility == View.VISIBLE) {
                            dismiss()
                        }
                    }
                } else if (status is ComponentError) {
                    _loadingDialog.dismiss()
                    val message = ErrorMessages.resolve(requireContext(), status.message, status.code)
                    AppUtils.showToast(requireContext(), message)
                }
            }
        compositeDisposable.add(paymentOrder)

        // Handles the result of each completeOrder call and lowers pendingOrderCount for each
        // success or error that reaches the counter step.
        val result = viewModel.completeOrderResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val status = it.status
                if (status == LoadingState) {
                    _loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
                    _loadingDialog.show()
                } else if (status == SuccessState) {
                    val orderResult = it.data as CompleteOrderResult? ?: return@subscribe
                    // A result whose channel has no client returns here, before the counter is
                    // decremented.
                    val client = paymentClients[orderResult.channel] ?: return@subscribe
                    val message = orderResult.message
                    val code = orderResult.code
                    // A non-200 code only adds a toast: the activity result, account refresh,
                    // success broadcast and consume below still run.
                    if (code != 200) {
                        AppUtils.showToast(requireContext(), message)
                    }
                    requireActivity().setResult(Activity.RESULT_OK)
                    viewModel.refreshAccount()
                    LocalBroadcastManager
                        .getInstance(requireContext().applicationContext)
                        .sendBroadcast(
                            Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
                                .putExtra("sku", orderResult.skuId)
                        )
                    client.consumePurchase(orderResult.purchaseToken, orderResult.skuId)
                    // Only code 200 records a successful purchase and passes the stored SkuItem's
                    // price and currency on.
                    if (code == 200) {
                        finishPurchase(orderResult.skuId, null, true)
                        val sku = pendingOrders[orderResult.skuId]
                        if (sku != null) {
                            i_2.D(sku.microsPrice, sku.currency, source)
                        }
                    }
                    // The last outstanding result closes the loading dialog, broadcasts the
                    // payment result and closes this dialog. For a non-200 last result the message
                    // is toasted a second time here.
                    if (pendingOrderCount.decrementAndGet() == 0) {
                        _loadingDialog.dismiss()
                        LocalBroadcastManager
                            .getInstance(requireContext())
                            .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                        AppUtils.showToast(requireContext(), message)
                        dismiss()
                    }
                } else if (status is ComponentError) {
                    val code = status.code
                    // Codes 9130 and 9131 show the pending-purchase text instead of the resolved
                    // error.
                    if (code != 9130 && code != 9131) {
                        val message = ErrorMessages.resolve(requireContext(), status.message, code)
                        AppUtils.showToast(requireContext(), message)
                    } else {
                        AppUtils.showToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
                    }
                    // On error the dialog stays open; only the loading dialog closes once no
                    // results are outstanding.
                    if (pendingOrderCount.decrementAndGet() == 0) {
                        _loadingDialog.dismiss()
                    }
                    // The failure is recorded against the view model's current order, with the
                    // error code as the order id.
                    viewModel.currentCompleteOrder?.let { order ->
                        finishPurchase(order.sku, code.toString(), false)
                    }
                }
            }
        compositeDisposable.add(result)

        // Ignores empty lists. For each order the counter is raised before completeOrder is
        // called, so it already includes that order when its result arrives.
        val purchaseComplete = viewModel.completeOrderStateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { orderList ->
                if (orderList.isNotEmpty()) {
                    _loadingDialog.setMessage(getString(R.string.dialog_text_finish_purchase))
                    _loadingDialog.setCanceledOnTouchOutside(false)
                    _loadingDialog.show()
                    for (order in orderList) {
                        //完成订单
                        pendingOrderCount.getAndIncrement()
                        viewModel.completeOrder(
                            CompleteOrder(
                                requireContext().packageName,
                                order.skuId,
                                order.purchaseToken,
                                order.id,
                                order.channel,
                            )
                        )
                    }
                }
            }
        compositeDisposable.add(purchaseComplete)
    }

    /**
     * Shows the list and keeps its products for finishPurchase. The controller gets the
     * subscriptions as they stand when the list arrives.
     */
    private fun showProductList(products: List<SkuWrapper>) {
        mStateHelper.showContent()
        totalProductList.addAll(products.map { it.product })
        controller.setProducts(subscriptions, products)
    }

    /**
     * Created with the fragment, so the instance that onViewCreated registers is the one
     * onDestroyView unregisters. It refreshes and closes at once when resumed; otherwise it defers
     * through refreshPending.
     */
    private val h5RefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action.orEmpty()
            if ("elritix.intent.action.ACTION_H5_REFRESH" == action) {
                if (isResumed) {
                    viewModel.refreshAccount()
                    dismiss()
                } else {
                    refreshPending = true
                }
            }
        }
    }

    /**
     * The layout is inflated without attaching it to the container, and the binding is bound to
     * the inflated root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProductPageBinding {
        return ProductPageBinding.bind(inflater.inflate(R.layout.dialog_fragment_payment_layout, container, false))
    }

    override fun initView() {

    }

    /**
     * A null sku shows a failure toast and creates no order. The SkuItem is stored under the sku
     * before the request, so the completion handler can find it later.
     */
    fun createOrder(sku: String?, sa: SkuItem?, channel: String) {
        if (sku == null) {
            AppUtils.showToast(requireContext(), getString(R.string.text_create_order_failed))
            return
        }
        _loadingDialog.run {
            setMessage(getString(R.string.dialog_text_creating_order))
            show()
        }
        pendingOrders[sku] = sa
        viewModel.createOrder(
            sku,
            channel,
            selectedSubscription?.paymentType ?: "",
            selectedSubscription?.countryCode ?: "",
        )
    }

    /**
     * Orders the chosen product (without one, the sku from the arguments) on the current platform.
     */
    fun startPayment(sa: SkuItem?, product: Product?) {
        // Swapping the state layout for the purchase loading frame is what later lets the
        // payment-order observer dismiss the dialog.
        binding!!.productPageState.visibility = View.GONE
        binding!!.flLoadingPurchase.visibility = View.VISIBLE
        // Only null is rejected by createOrder: with no product and no sku_id argument, an empty
        // sku is ordered.
        createOrder(product?.skuId ?: skuId, sa, currPlatform)
        pendingProduct = product
        // pendingProduct must be set before this call, which reports nothing when it is null.
        reportPendingProduct()
    }
}
