package androidx.work.impl.model

import accessibility.AccessibilityAction
import androidx.core.view.x0_2
import androidx.fragment.app.Fragment
import androidx.room.a0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import com.android.billingclient.api.Purchase
import com.applovin.impl.c9_2
import com.google.android.gms.internal.play_billing.zzaa
import command.ViewCommand
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.ProductsOnSubscribe
import billing.ConsumeResult
import billing.PurchaseInfo
import billing.PurchaseResult
import sku.SkuRequest
import util.DbQuery
import util.ProductDetailsQuery
import util.ProductListBuilder
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The three constructors put different types into the same fields, and each method casts a field
 * to what its own constructor stored. Calling a method on an instance built by another constructor
 * throws ClassCastException.
 */
class i_2 : GoogleBillingClient, com.android.billingclient.api.h_2 {
    val client: Any
    var paymentListener: Any? = null

    var productDetailsCache: Any? = null
    val purchaseSkus: Any?

    constructor(database: WorkDatabase_Impl) {
        // This constructor serves getSystemIdInfo and insertSystemIdInfo.
        client = database
        paymentListener = b_2(database, 2)
        productDetailsCache = h_2(database, 0)
        purchaseSkus = h_2(database, 1)
    }

    /**
     * This constructor serves updatePageAccessibilityActions. The forward action uses client and
     * the backward action uses paymentListener.
     */
    constructor(viewPager: ViewPager2?) {
        purchaseSkus = viewPager
        client = ViewCommand(this, 3)
        paymentListener = ProductListBuilder(this, 4)
    }

    /**
     * This constructor serves the billing methods.
     */
    constructor(billingClient: com.android.billingclient.api.b_2) {
        client = billingClient
        // The cache maps sku id to product details. An empty cache sends launchBillingFlow down
        // the query path.
        productDetailsCache = LinkedHashMap<String, com.android.billingclient.api.m_2>()
        io.reactivex.subjects.PublishSubject.create<Any>()
        // Maps purchase token to sku id for consume callbacks.
        purchaseSkus = LinkedHashMap<String, String>()
    }


    override fun querySubscriptions() {
         (client as com.android.billingclient.api.b_2)
            .k(
                "subs",
                com.applovin.impl.sdk.ad.g("subs", 3, this, false)
            )
    }

    override fun setPaymentListener(paymentListener: PaymentListener?) {
        this.paymentListener = paymentListener
    }

    override fun consumePurchase(
        purchaseToken: String,
        skuId: String
    ) {
        (purchaseSkus as LinkedHashMap<String, String>)[purchaseToken] = skuId
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val consumeParams = com.android.billingclient.api.g()
        consumeParams.a = purchaseToken
        val client = client as com.android.billingclient.api.b_2
        client.a(consumeParams, this)
    }

    override fun onPurchasesUpdated(
        result: com.android.billingclient.api.f,
        purchases: MutableList<Purchase>
    ) {
        purchases.toString()
        val paymentListener = paymentListener as PaymentListener?
        when (result.a) {
            // OK
            0 -> {
                // An OK result with no purchases returns without notifying the listener.
                if (purchases.isEmpty()) return
                // state 1: purchased
                if (purchases.iterator().next().b() == 1
                    && !purchases.iterator().next().c.optBoolean("acknowledged", true)
                ) {
                    val productId = purchases.iterator().next().d()[0]
                    val purchaseToken = purchases.iterator().next().c()
                    // A missing offer token becomes an empty string.
                    val offerToken =
                        purchases.iterator().next().a()?.b ?: ""
                    val gdaOrder = PurchaseInfo(
                        productId,
                        purchaseToken,
                        offerToken,
                        true
                    )
                    paymentListener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.SUCCESS,
                            productId,
                            gdaOrder
                        )
                    )
                } else {
                    purchases.iterator().next().toString()
                }
            }

            // item already owned
            7 -> {
                if (purchases.isNotEmpty()) {
                    val productId = purchases[0].d()[0]
                    paymentListener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED,
                            productId
                        )
                    )
                    return
                }
                // With no purchases, the product id is reported as "".
                paymentListener?.onPurchaseResult(
                    PurchaseResult(
                        ActionStatus.PRODUCT_OWNED,
                        ""
                    )
                )
            }

            // user canceled
            1 -> {
                if (purchases.isNotEmpty()) {
                    val productId = purchases[0].d()[0]
                    paymentListener?.onPurchaseResult(
                        PurchaseResult(
                            ActionStatus.USER_CANCEL,
                            productId
                        )
                    )
                    return
                }
                // With no purchases, the product id is reported as "".
                paymentListener?.onPurchaseResult(
                    PurchaseResult(
                        ActionStatus.USER_CANCEL,
                        ""
                    )
                )
            }

            else -> {
                // Every other result code is reported as UNKNOWN_ERROR.
                onUnknownError(
                    purchases,
                    result
                )
            }
        }
    }

    private fun onUnknownError(
        purchases: MutableList<Purchase>,
        result: com.android.billingclient.api.f
    ) {
        val paymentListener = paymentListener as PaymentListener?

        if (purchases.isNotEmpty()) {
            val productId = purchases[0].d()[0]
            paymentListener?.onPurchaseResult(
                PurchaseResult(
                    ActionStatus.UNKNOWN_ERROR,
                    productId,
                    playStoreErrorCode = "gp_${result.a}"
                )
            )
        } else {
            paymentListener?.onPurchaseResult(
                PurchaseResult(
                    ActionStatus.UNKNOWN_ERROR,
                    "",
                    playStoreErrorCode = "gp_${result.a}"
                )
            )
        }
    }

    override fun launchBillingFlow(
        fragment: Fragment,
        skuId: String,
        type: SkuType,
        orderId: String,
    ) {
        val productDetails =
            (productDetailsCache as LinkedHashMap<String, com.android.billingclient.api.m_2>)[skuId]
        val client = client as com.android.billingclient.api.b_2

        // On a cache miss, product details are requested with a callback, and no billing flow is
        // launched in this call.
        if (productDetails == null) {
            val builder = l_2(4, false)
            builder.b = skuId
            // Every type other than SUBSCRIPTION is queried as "inapp".
            builder.c = if (type == SkuType.SUBSCRIPTION) "subs"
            else "inapp"
            val product = builder.k()
            val productListBuilder = ProductListBuilder(8, false)
            productListBuilder.setProductList(listOf(product))
            val builderParams = ProductDetailsQuery(productListBuilder)
            val callback = c9_2(orderId, this, fragment, skuId)
            client.d(builderParams, callback)
        } else {
            val paramsBuilder = e_2(4)
            paramsBuilder.b = productDetails
            // The offer token is set only when a() is non-null and its d is non-null. Otherwise c
            // stays unset.
            if (productDetails.a() != null) {
                val offerToken = productDetails.a().d
                if (offerToken != null) {
                    paramsBuilder.c = offerToken
                }
            }
            zzaa.zzc(
                paramsBuilder.b as com.android.billingclient.api.m_2,
                "ProductDetails is required for constructing ProductDetailsParams."
            )
            // The offer token check applies only when h is non-null.
            if ((paramsBuilder.b as com.android.billingclient.api.m_2).h != null) {
                zzaa.zzc(
                    paramsBuilder.c as String?,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions."
                )
            }
            val params = listOf(com.android.billingclient.api.c_2(paramsBuilder))
            val flowParamsBuilder = com.android.billingclient.api.d_2.b()
            flowParamsBuilder.productDetailsParamsList = ArrayList(params)
            flowParamsBuilder.obfuscatedAccountId = orderId
            val flowParams = flowParamsBuilder.build()
            // requireActivity throws IllegalStateException if the fragment is not attached.
            client.c(fragment.requireActivity(), flowParams)
        }
    }

    override fun queryInAppPurchases(value: Boolean) {
        val client = client as com.android.billingclient.api.b_2
        client.k(
            "inapp",
            com.applovin.impl.sdk.ad.g("inapp", 3, this, value)
        )
    }

    override fun fetchProducts(
        i: Int,
        skuIds: ArrayList<String>
    ): io.reactivex.internal.operators.observable.e_2 {
        // Only i == 2 maps to SUBSCRIPTION. Every other value gives CONSUMABLE.
        val mutableList = skuIds.map { id ->
            SkuRequest(
                id,
                if (i == 2) SkuType.SUBSCRIPTION
                else SkuType.CONSUMABLE
            )
        }
        return io.reactivex.internal.operators.observable.e_2(
            ProductsOnSubscribe(1, mutableList, this),
            0
        )
    }

    override fun h(
        result: com.android.billingclient.api.f,
        purchaseToken: String
    ) {
        // A token that consumePurchase never recorded produces no callback.
        val productId = (purchaseSkus as LinkedHashMap<String, String>)[purchaseToken]
        if (productId != null) {
            val paymentListener = paymentListener as PaymentListener?

            val status = if (result.a == 0) ActionStatus.SUCCESS
            else ActionStatus.UNKNOWN_ERROR
            paymentListener?.onConsumeResult(
                ConsumeResult(
                    status,
                    productId
                )
            )
        }
    }

    override fun onDestroy() {
        // no-op
    }


    fun getSystemIdInfo(id: WorkGenerationalId): g? {
        val workSpecId = id.workSpecId
        val _sql = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?"
        val _statement = a0_2.a(2, _sql)
        // Bind indices 1 and 2 follow the order of the two placeholders in the SQL.
        _statement.d(1, workSpecId)
        _statement.n(2, id.generation.toLong())
        val database = client as WorkDatabase_Impl
        database.b()
        val _cursor = DbQuery.query(database, _statement, false)
        try {
            val workSpecIdColIndex =
                kotlin.reflect.v_2.t(_cursor, "work_spec_id")
            val generationColIndex =
                kotlin.reflect.v_2.t(_cursor, "generation")
            val systemIdColIndex =
                kotlin.reflect.v_2.t(_cursor, "system_id")
            val _result: g?
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String
                _tmpWorkSpecId = _cursor.getString(workSpecIdColIndex)
                val _tmpGeneration: Int
                _tmpGeneration = _cursor.getInt(generationColIndex)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(systemIdColIndex)
                _result = g(
                    _tmpWorkSpecId, 
                    _tmpGeneration,
                    _tmpSystemId
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.h()
        }
    }

    fun insertSystemIdInfo(systemIdInfo: g?) {
        val database = client as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (paymentListener as b_2).g(systemIdInfo)
            // p is reached only when the insert returns. k runs in finally either way.
            database.p()
        } finally {
            database.k()
        }
    }

    fun updatePageAccessibilityActions() {
        val viewPager = purchaseSkus as ViewPager2
        // All four page actions are removed first so that positions which no longer allow a move
        // keep no stale action.
        x0_2.k(android.R.id.accessibilityActionPageLeft, viewPager)
        x0_2.h(0, viewPager)
        x0_2.k(android.R.id.accessibilityActionPageRight, viewPager)
        x0_2.h(0, viewPager)
        x0_2.k(android.R.id.accessibilityActionPageUp, viewPager)
        x0_2.h(0, viewPager)
        x0_2.k(android.R.id.accessibilityActionPageDown, viewPager)
        x0_2.h(0, viewPager)

        val adapter = viewPager.adapter ?: return
        val itemCount = adapter.itemCount
        // The cleared actions stay cleared when there is no adapter, no items, or r is false.
        if (itemCount == 0 || !viewPager.r) {
            return
        }
        val listener = paymentListener as ProductListBuilder
        val listener2 = client as ViewCommand

        // orientation 0: horizontal
        if (viewPager.orientation == 0) {
            // layout direction 1: right-to-left
            val isRtl = viewPager.g.J() == 1
            val accessibilityActionNext: Int
            val accessibilityActionPrevious: Int
            if (isRtl) {
                accessibilityActionPrevious = android.R.id.accessibilityActionPageLeft
                accessibilityActionNext = android.R.id.accessibilityActionPageRight
            } else {
                accessibilityActionPrevious = android.R.id.accessibilityActionPageRight
                accessibilityActionNext = android.R.id.accessibilityActionPageLeft
            }
            // Forward is offered only below the last index. With itemCount 5, d from 0 to 3 gets
            // it.
            if (viewPager.d < itemCount - 1) {
                x0_2.l(
                    viewPager,
                    AccessibilityAction(accessibilityActionPrevious),
                    listener2
                )
            }
            // Backward is offered only above index 0.
            if (viewPager.d > 0) {
                x0_2.l(
                    viewPager,
                    AccessibilityAction(accessibilityActionNext),
                    listener
                )
            }
        } else {
            // Vertical pagers use page-down toward higher positions and page-up toward lower ones,
            // with the same bounds.
            if (viewPager.d < itemCount - 1) {
                x0_2.l(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageDown),
                    listener2
                )
            }
            if (viewPager.d > 0) {
                x0_2.l(
                    viewPager,
                    AccessibilityAction(android.R.id.accessibilityActionPageUp),
                    listener
                )
            }
        }
    }

}
