/*
 * Shows purchasable products for the available payment channels and carries a purchase from order
 * creation through in-app billing or a web page to server completion and consumption.
 * onViewCreated subscribes to several PaymentViewModel streams. Channel updates set currPlatform
 * and the toolbar menu, product lists fill the Epoxy controller, created orders start a purchase,
 * and finished purchases go back as CompleteOrder items. Billing callbacks arrive through
 * PaymentListener, and restored purchases are gathered across every platform before being pushed
 * to the view model. pendingOrderCount ties the loading dialog to outstanding completions, and
 * onPurchaseFinished reports outcomes to analytics.
 */
package com.dorteno.app.ui.payment

import app.dialog.CornerAlertDialogBuilder
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import billing.ConsumeResult
import billing.PurchaseInfo
import billing.PurchaseResult
import billing.SkuItem
import app.binding.ProductListBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.facebook.internal.e_2
import com.dorteno.app.BuildConfig as AppConfig
import com.dorteno.app.BaseFragment
import com.dorteno.app.ViewModelFactory
import com.dorteno.app.ui.activitycenter.ActivityCenterItemDecoration
import com.dorteno.app.ui.home.SensorsAnalyticsViewModel
import com.dorteno.app.ui.library.LibraryActionTask
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dialog.LoadingDialog
import dmw.comicworld.app.R
import errors.ErrorMessages
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppUtils
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePayClient
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import model.CompleteOrderResult as OrderResponse
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.Product
import router.BannerRouter as WebPayNavigator
import org.json.JSONObject
import app.billing.PurchaseManager as PaymentClient
import app.billing.PurchaseManager
import app.result.ComponentResource
import app.result.EmptyState
import app.result.ComponentError as ErrorState
import app.result.LoadingState
import app.result.SuccessState
import app.state.StatusLayoutController
import java.util.concurrent.atomic.AtomicInteger

class PaymentFragment :
    BaseFragment<ProductListBinding>(),
    PaymentListener,
    ScreenAutoTracker {
    // Google Play is dropped when Play services are unavailable, unless it is the only platform.
    private val platforms: List<String> by lazy {
        val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        AppConfig.PLATFORMS.toMutableList().apply {
            // With a single configured platform nothing is removed, so platforms[0] in
            // onViewCreated still has an element; for example [googleplay, huawei] without Play
            // services becomes [huawei].
            if (this.size != 1) {
                if (playServicesStatus != ConnectionResult.SUCCESS) {
                    remove("googleplay")
                }
            }
        }
    }

    /**
     * When true, the host activity finishes after the last outstanding order result succeeds in
     * handleOrderResult.
     */
    private val autoBack: Boolean by lazy { arguments?.getBoolean("auto_back") ?: false }
    /**
     * Defaults to "0" and is handed to the view model factory, the web payment navigator and the
     * consume event.
     */
    private val source: String by lazy { arguments?.getString("source") ?: "0" }
    internal val sourcePage: String by lazy { arguments?.getString("source_page") ?: "" }

    /**
     * Assigned in onViewCreated before any subscription, then overwritten by channel list and
     * channel selection; it picks the client and decides between web and in-app payment.
     */
    internal lateinit var currPlatform: String
    /**
     * Checked in onResume: when set, the channel list is requested once and the flag is cleared.
     */
    internal var pendingRefresh = false
    private lateinit var controller: PaymentController

    /**
     * Shown while the selected channel is loading; back can cancel it, outside touches cannot.
     */
    private val paymentLoadingDialog: PaymentLoadingDialog by lazy {
        PaymentLoadingDialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Transparent,
        ).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Replaced wholesale by each non-empty channel list; used to resolve currentProduct by channel
     * name and passed to the controller.
     */
    internal val products = mutableListOf<PaymentChannel>()
    /**
     * Grows with each successful product list and is never cleared here, so onPurchaseFinished can
     * find a product by id across reloads.
     */
    private val totalProductList: MutableList<Product> by lazy { mutableListOf() }
    /**
     * Non-null marks a purchase started in this screen; onPurchaseFinished treats a null value as
     * a restored purchase.
     */
    internal var currentPurchase: Product? = null
    internal var currentProduct: PaymentChannel? = null
    private lateinit var mStateHelper: StatusLayoutController

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * One client per name in platforms, created with this fragment as listener and registered as a
     * lifecycle observer; built lazily on first access from the view model or a callback.
     */
    private val paymentClients: Map<String, PaymentClient> by lazy {
        PurchaseManager.create(requireContext(), this, platforms).also {
            for (client in it.values) {
                lifecycle.addObserver(client)
            }
        }
    }

    /**
     * The factory receives the same client map and platform list, so the view model and fragment
     * talk to the same clients.
     */
    val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(
            this,
            PaymentViewModelFactory(paymentClients, source, platforms),
        )[PaymentViewModel::class.java]
    }

    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Incremented for each CompleteOrder sent and decremented per success or error result; with
     * two orders it goes 2, 1, 0 and the dialog closes only at 0.
     */
    private val pendingOrderCount = AtomicInteger(0)

    /**
     * When true, an empty restore shows a dialog; it is reset at the end of every restore round.
     */
    internal var showEmptyRestoreTip = false

    /**
     * Keyed by sku id; read in onPaymentResult for the price and currency of a consumed item.
     */
    internal val purchaseRecords = LinkedHashMap<String, SkuItem?>()

    /**
     * Counts platforms that have reported in the current restore round; compared with
     * platforms.size.
     */
    private var restoreCount = 0

    private val restoreRecords = ArrayList<PurchaseInfo>()

    /**
     * Keeps every restored purchase until onPurchaseFinished matches and removes it, so each is
     * reported at most once.
     */
    private val restoredPurchases = ArrayList<PurchaseInfo>()

    /** The restore ends once every platform has returned its data. */
    override fun onProductsLoaded(restoreSkus: List<PurchaseInfo>) {
        // With two platforms, the first call buffers its list and sets the count to 1; the second
        // reaches 2, adds its list, publishes both together and resets the round.
        if (++restoreCount == platforms.size) {
            restoreRecords.addAll(restoreSkus)
            restoredPurchases.addAll(restoreRecords)
            if (restoreRecords.isEmpty()) {
                if (showEmptyRestoreTip) {
                    CornerAlertDialogBuilder(requireContext()).apply {
                        setMessage(getText(R.string.dialog_text_error_no_content))
                        setPositiveButton(getString(R.string.confirm), null)
                        setTitle(getText(R.string.dialog_text_restore_title))
                    }.show()
                }
            } else {
                // A copy is emitted so clearing restoreRecords below does not empty the published
                // list.
                viewModel.purchases.onNext(ArrayList(restoreRecords))
            }
            showEmptyRestoreTip = false
            restoreRecords.clear()
            restoreCount = 0
        } else {
            restoreRecords.addAll(restoreSkus)
        }
    }

    override fun onPurchasesUpdated(restoreSubsSkus: List<PurchaseInfo>, autoToSubs: Boolean) {}

    /**
     * Routes every PurchaseResult status: success pushes the purchase into the view model, pending
     * is ignored, cancel and owned give a toast, and any other status shows the error dialog.
     */
    override fun onPaymentError(purchaseResult: PurchaseResult) {
        when (purchaseResult.status) {
            ActionStatus.SUCCESS -> {
                purchaseResult.purchaseInfo?.let {
                    viewModel.purchases.onNext(listOf(it))
                }
            }
            ActionStatus.PENDING -> {
            }
            ActionStatus.USER_CANCEL -> {
                if (isAdded) {
                    Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                    // With a known sku, LibraryActionTask runs on the io scheduler using the
                    // current client's channel, falling back to "googleplay" when the client or
                    // its channel is null.
                    val skuId = purchaseResult.skuId
                    if (skuId.isNotEmpty()) {
                        val platform =
                            (paymentClients[currPlatform] as GooglePayClient?)?.channel
                                ?: "googleplay"
                        Completable.fromAction(LibraryActionTask(viewModel, skuId, platform, 1))
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    }
                    // Cleared so a later result is not reported as this cancelled purchase.
                    currentPurchase = null
                }
            }
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                // Re-querying lets the already owned item flow through the normal purchase
                // handling.
                viewModel.queryPurchases()
            }
            else -> {
                showPurchaseError(
                    purchaseResult.skuId,
                    purchaseResult.errorCode,
                    purchaseResult.errorMsg,
                )
            }
        }
    }

    override fun onPaymentResult(consumeResult: ConsumeResult) {
        // Ignores results after the fragment is detached, since requireContext would throw.
        if (!isAdded) return
        if (consumeResult.status == ActionStatus.SUCCESS) {
            val cacheProduct = purchaseRecords[consumeResult.skuId]
            // Skus absent from purchaseRecords are skipped; otherwise micro price, currency and
            // source go to i_2.D.
            cacheProduct?.let {
                i_2.D(
                    it.microsPrice,
                    it.currency,
                    source,
                )
            }
        }
    }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(10))[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives only as long as
     * the view.
     */
    private val payResultReceiver = e_2(this, 7)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListBinding {
        val v = inflater.inflate(R.layout.fragment_payment_layout, container, false)
        return ProductListBinding.bind(v)
    }

    override fun getScreenUrl(): String = "pay"

    override fun getTrackProperties() = JSONObject().apply { put("\$title", "pay") }

    /**
     * currPlatform is set before the stream subscriptions because their callbacks read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewProperties = JSONObject()
        viewProperties.put("source_page", sourcePage)
        SensorsAnalytics.saInstance.track("view_purchase", viewProperties)

        controller =
            PaymentController().apply {
                setOnEpoxyItemClickedListener(PaymentItemClickListener(this@PaymentFragment))
                setOnBannerItemVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                    i_2.a.logEvent(bundleOf("position" to "23", "event_id" to bannerId),
                        "event_banner_show",)
                    saViewModel.startOrCancelBannerShowTimer(
                        bannerType,
                        bannerId,
                        bannerPosition,
                        visible,
                        eventId,
                        groupId,
                    )
                }
            }

        // An item counts as partially seen by the Epoxy tracker only when at least 75% of it is
        // visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        binding.productList.itemAnimator = null
        binding.productList.layoutManager = LinearLayoutManager(requireContext())
        binding.productList.adapter = controller.adapter
        binding.productList.addItemDecoration(ActivityCenterItemDecoration(14))
        epoxyVisibilityTracker.attach(binding.productList)

        mStateHelper =
            StatusLayoutController(binding.productPageState).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            }

        // The same listener class serves retry and navigation, told apart by its integer argument.
        mStateHelper.showErrorWithRetry(getString(R.string.page_retry), PaymentFragmentClickListener(this, 0))

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            payResultReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"),
        )

        binding.toolbar.apply {
            inflateMenu(R.menu.google_play_billing_menu)
            setOnMenuItemClickListener(PaymentMenuListener(this@PaymentFragment))
            setNavigationOnClickListener(PaymentFragmentClickListener(this@PaymentFragment, 1))
        }

        // Needs a non-empty platform list; this is the platform used until the view model reports
        // channels.
        currPlatform = platforms[0]

        // Every subscription observes on the main thread because each callback touches views or
        // dialogs.
        disposables.add(
            viewModel.selectedChannel.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    if (resource.state == LoadingState) {
                        paymentLoadingDialog.show()
                    } else {
                        paymentLoadingDialog.dismiss()
                    }
                    if (resource.state == SuccessState) {
                        val selected = resource.data
                        if (selected != null) {
                            currPlatform = selected.first
                            controller.updateCurrentChannel(selected.second)
                            // Null when the selected channel name is not in the current products
                            // list.
                            currentProduct = products.firstOrNull { it.channelName == selected.second }
                            val item = binding.toolbar.menu.getItem(0)
                            // The first menu item only applies to googleplay and huawei, so it is
                            // hidden for web channels.
                            item.isVisible = currPlatform == "googleplay" || currPlatform == "huawei"
                        }
                    }
                }
                .subscribe()
        )

        disposables.add(
            viewModel.paymentChannels.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { list ->
                    if (list.isNotEmpty()) {
                        // The first channel becomes current; an empty list leaves platform,
                        // products and menu unchanged.
                        currPlatform = list[0].channelCode
                        products.clear()
                        products.addAll(list)
                        val item = binding.toolbar.menu.getItem(0)
                        item.isVisible = currPlatform == "googleplay" || currPlatform == "huawei"
                    }
                }
                .subscribe()
        )

        disposables.add(
            viewModel.productList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleProductList(it) }
                .subscribe(),
        )
        disposables.add(
            viewModel.paymentOrder.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handlePaymentOrder(it) }
                .subscribe(),
        )
        disposables.add(
            viewModel.orderResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleOrderResult(it) }
                .subscribe(),
        )
        disposables.add(
            viewModel.purchaseComplete.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { orders ->
                    if (orders.isNotEmpty()) {
                        loadingDialog.setMessage(getString(R.string.dialog_text_finish_purchase))
                        loadingDialog.setCanceledOnTouchOutside(false)
                        loadingDialog.show()
                        for (order in orders) {
                            // Counted before the order is emitted, so the matching decrement in
                            // handleOrderResult always finds it included.
                            pendingOrderCount.getAndIncrement()
                            val packageName = requireContext().packageName
                            viewModel.completeOrders.onNext(
                                CompleteOrder(
                                    packageName,
                                    order.skuId,
                                    order.purchaseToken,
                                    order.id,
                                    order.channel,
                                ),
                            )
                        }
                    }
                }
                .subscribe(),
        )
        disposables.add(
            viewModel.actOperation.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { controller.setActBanner(it) },
        )
    }

    /**
     * Content appears only for a non-empty success; empty data shows the empty view, and errors
     * get a formatted message.
     */
    private fun handleProductList(resource: ComponentResource<List<SkuWrapper>>) {
        val state = resource.state
        if (state == LoadingState) {
            mStateHelper.showLoading()
        } else if (state == SuccessState) {
            val data = resource.data
            if (data != null && data.isNotEmpty()) {
                mStateHelper.showContent()
                totalProductList.addAll(data.map { it.product })
                controller.setProducts(products, data)
            } else {
                mStateHelper.showEmpty()
            }
        } else if (state is ErrorState) {
            val message = ErrorMessages.format(requireContext(), state.desc, state.code)
            mStateHelper.setErrorDesc(message)
            mStateHelper.showError()
        } else if (state == EmptyState) {
            mStateHelper.showEmpty()
        }
    }

    /**
     * Web channels open paypalUrl and return early; googleplay and huawei launch a consumable
     * purchase with the order's sku and id, and a missing client does nothing.
     */
    private fun handlePaymentOrder(resource: ComponentResource<PaymentOrder>) {
        val state = resource.state
        if (state == LoadingState) {
            loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
            loadingDialog.show()
        } else if (state == SuccessState) {
            val order = resource.data
            if (order != null) {
                loadingDialog.dismiss()
                if (currPlatform != "huawei" && currPlatform != "googleplay") {
                    WebPayNavigator().open(requireContext(), order.paypalUrl, source = source)
                    return
                }
                paymentClients[currPlatform]?.let { PurchaseManager.purchaseConsumable(it, this, order.skuId, order.id) }
            }
        } else if (state is ErrorState) {
            loadingDialog.dismiss()
            val message = ErrorMessages.format(requireContext(), state.desc, state.code)
            AppUtils.showToast(requireContext(), message)
        }
    }

    /**
     * A result whose channel has a client still sets RESULT_OK and consumes the token even when
     * code is not 200, after a toast with the server message.
     */
    private fun handleOrderResult(resource: ComponentResource<OrderResponse>) {
        val state = resource.state
        if (state == LoadingState) {
            loadingDialog.setMessage(getString(R.string.dialog_text_purchasing))
            loadingDialog.show()
        } else if (state == SuccessState) {
            val result = resource.data
            if (result != null) {
                val client = paymentClients[result.channel]
                if (client != null) {
                    if (result.code != 200) {
                        AppUtils.showToast(requireContext(), result.message)
                    }
                    requireActivity().setResult(Activity.RESULT_OK)
                    client.consumePurchase(result.purchaseToken, result.skuId)
                    // Only the last outstanding order closes the dialog, broadcasts the pay
                    // result, shows the message and, with autoBack, finishes the activity.
                    if (pendingOrderCount.decrementAndGet() == 0) {
                        loadingDialog.dismiss()
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                        AppUtils.showToast(requireContext(), result.message)
                        if (autoBack) {
                            activity?.finish()
                        }
                    }
                    // Analytics records success only for code 200.
                    if (result.code == 200) {
                        onPurchaseFinished(result.skuId, null, true)
                    }
                }
            }
        } else if (state is ErrorState) {
            val code = state.code
            // Codes 9130 and 9131 show the pending text; any other code shows the formatted server
            // error.
            if (code != 9130 && code != 9131) {
                val message = ErrorMessages.format(requireContext(), state.desc, code)
                AppUtils.showToast(requireContext(), message)
            } else {
                AppUtils.showToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
            }
            if (pendingOrderCount.decrementAndGet() == 0) {
                loadingDialog.dismiss()
            }
            // The sku of the last completed order is reported with the error code as a string.
            val lastOrder = viewModel.lastCompleteOrder
            if (lastOrder != null) {
                onPurchaseFinished(lastOrder.sku, code.toString(), true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (
            paymentClients["huawei"] ?: paymentClients["google_huawei"]
        )?.let {
            (it as GooglePayClient).billingClient
        }
        // Refreshes the channels once after the flag is set, then clears it so later resumes skip
        // the request.
        if (pendingRefresh) {
            viewModel.requestPaymentChannels()
            pendingRefresh = false
        }
    }

    private fun showPurchaseError(
        productId: String,
        errorCode: String?,
        message: String?,
    ) {
        // Returns after detachment, since the dialog needs a context.
        if (!isAdded) return

        loadingDialog.dismiss()

        // A null message falls back to the generic error text.
        val errorMsg = message ?: getString(R.string.dialog_text_error_other)

        CornerAlertDialogBuilder(requireContext()).apply {
            setMessage(errorMsg)
            setPositiveButton(getString(R.string.confirm), null)
            setTitle(getString(R.string.dialog_title_error_purchase))
        }.show()
        onPurchaseFinished(productId, errorCode, false)
    }

    /** Reports the finished purchase to analytics. */
    private fun onPurchaseFinished(
        productId: String,
        errCode: String?,
        success: Boolean,
    ) {
        // Restored purchases are reported only when the sku matches a restored record and a loaded
        // product; otherwise the method returns silently.
        if (currentPurchase == null) {
            val restored = restoredPurchases.firstOrNull { it.skuId == productId } ?: return
            restoredPurchases.remove(restored)
            val curr = totalProductList.firstOrNull { it.id == productId } ?: return
            // Any platform name containing "huawei" reports as huawei; everything else reports as
            // googleplay.
            val checkOutMethod =
                if (!currPlatform.contains("huawei")) {
                    "googleplay"
                } else {
                    "huawei"
                }
            // The price is divided by 100, so 499 becomes 4.99; non-numeric durations are sent as
            // 0.
            SensorsAnalytics.trackCompletePurchase(
                curr.duration.toIntOrNull() ?: 0,
                curr.price.div(100f),
                curr.trialDuration.toIntOrNull() ?: 0,
                curr.id,
                success,
                true,
                checkOutMethod,
                "1",
                sourcePage,
                errCode,
            )
        } else {
            // In-screen purchases only log the result and clear currentPurchase.
            SensorsAnalytics.trackPurchaseResult(success, errCode)
            currentPurchase = null
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so a recreated view registers a fresh
        // receiver without duplicates.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.let {
            (it as GooglePayClient).billingClient
        }
    }
}
