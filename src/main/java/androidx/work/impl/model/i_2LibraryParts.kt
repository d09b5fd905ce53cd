// Left out of the build (listed in build/pending.txt): blocks of the first commit's i_2.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when i_2 was cut to the role the project uses.

// i_2.kt, first commit lines 10-12
import com.applovin.impl.c9_2
import com.google.android.gms.internal.play_billing.zzaa
import command.ViewCommand

// i_2.kt, first commit lines 29-31
 * The three constructors put different types into the same fields, and each method casts a field
 * to what its own constructor stored. Calling a method on an instance built by another constructor
 * throws ClassCastException.

// i_2.kt, first commit lines 40-45
    constructor(database: WorkDatabase_Impl) {
        // This constructor serves getSystemIdInfo and insertSystemIdInfo.
        client = database
        paymentListener = b_2(database, 2)
        productDetailsCache = AppSharedStatement(database, 0)
        purchaseSkus = AppSharedStatement(database, 1)

// i_2.kt, first commit lines 48-55
    /**
     * This constructor serves updatePageAccessibilityActions. The forward action uses client and
     * the backward action uses paymentListener.
     */
    constructor(viewPager: ViewPager2?) {
        purchaseSkus = viewPager
        client = ViewCommand(this, 3)
        paymentListener = ProductListBuilder(this, 4)

// i_2.kt, first commit lines 73-77
         (client as com.android.billingclient.api.b_2)
            .k(
                "subs",
                com.applovin.impl.sdk.ad.g("subs", 3, this, false)
            )

// i_2.kt, first commit lines 88-95
        (purchaseSkus as LinkedHashMap<String, String>)[purchaseToken] = skuId
        if (purchaseToken == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val consumeParams = com.android.billingclient.api.g()
        consumeParams.a = purchaseToken
        val client = client as com.android.billingclient.api.b_2
        client.a(consumeParams, this)

// i_2.kt, first commit lines 104-106
        when (result.a) {
            // OK
            0 -> {

// i_2.kt, first commit lines 109-122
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

// i_2.kt, first commit lines 180-182
                onUnknownError(
                    purchases,
                    result

// i_2.kt, first commit lines 220-225
        val productDetails =
            (productDetailsCache as LinkedHashMap<String, com.android.billingclient.api.m_2>)[skuId]
        val client = client as com.android.billingclient.api.b_2

        // On a cache miss, product details are requested with a callback, and no billing flow is
        // launched in this call.

// i_2.kt, first commit lines 230-246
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

// i_2.kt, first commit lines 249-264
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

// i_2.kt, first commit lines 271-275
        val client = client as com.android.billingclient.api.b_2
        client.k(
            "inapp",
            com.applovin.impl.sdk.ad.g("inapp", 3, this, value)
        )

// i_2.kt, first commit lines 283-288
        val mutableList = skuIds.map { id ->
            SkuRequest(
                id,
                if (i == 2) SkuType.SUBSCRIPTION
                else SkuType.CONSUMABLE
            )

// i_2.kt, first commit lines 319-445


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

