/*
 * Drives the purchase flow against the network api and the local payment_order table. Payment
 * channels come from PaymentChannelSource as a Flowable, and product data is mapped into app
 * models. createOrder stores each new order locally. updatePendingTransactions then writes
 * restored Play tokens onto those stored orders, and getPendingOrders lists the orders that hold a
 * token. completeGooglePlay deletes the stored orders of a sku once the purchase task succeeds.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.transform.ApiTransform
import entity.PaymentOrderEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.model.PaymentOrder
import billing.PurchaseInfo
import java.util.concurrent.TimeUnit
import java.util.concurrent.Callable
import io.reactivex.SingleSource
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PurchaseProductModel
import app.mapper.toPaymentOrder

class PurchaseDataRepository(val coreStore: CoreStore) {

    /**
     * 30 minutes, 1,800,000 ms; public so code outside this class can read it.
     */
    val cacheDurationMillis = TimeUnit.MINUTES.toMillis(30)
    /**
     * 3 minutes, 180,000 ms.
     */
    private val checkDurationMillis = TimeUnit.MINUTES.toMillis(3)

    /**
     * LATEST keeps only the newest emission when the subscriber falls behind; each emitted model
     * is reduced to its channels list.
     */
    fun getPaymentChannels(
        mark: String,
        refresh: Boolean
    ): Flowable<List<PaymentChannelModel>> = Flowable.create(
        PaymentChannelSource(
            this,
            mark,
            refresh
        ),
        BackpressureStrategy.LATEST
    ).subscribeOn(Schedulers.io())
        .map { it.channels }

    fun getProductList(
        channel: String,
        source: String
    ): Single<ProductListModel> = coreStore.networkStore
        .getProductList(channel, source)
        .subscribeOn(Schedulers.io())
        .compose(SingleErrorTransformer())
        .map { it.to() }

    /**
     * Both arguments go to the api as a map under product_id and channel_code.
     */
    fun getProductInfo(
        skuId: String,
        channel: String
    ): Single<ProductDetailModel> = coreStore.networkStore.api
        .getProductInfo(
            mapOf(
                "product_id" to skuId,
                "channel_code" to channel
            )
        ).subscribeOn(Schedulers.io())
        .compose(SingleErrorTransformer())
        .map {
            // isLocal is true only when the server sends 1, so 0 or 2 both give false; showPrice
            // is filled from the name field.
            ProductDetailModel(
                productId = it.productId,
                originalPrice = it.originalPrice,
                realPrice = it.realPrice,
                discountPrice = it.discountPrice,
                currency = it.currency,
                isLocal = it.isLocal == 1,
                showPrice = it.name
            )
        }

    fun createOrder(
        skuId: String,
        channel: String,
        payment: Int,
        source: String?,
        paymentType: String,
        countryCode: String,
        promotionChannelId: Int?,
        payChannelId: Int?
    ): Single<PaymentOrder> {
        // The section is read when createOrder is called, not when the Single is subscribed.
        val sectionId = coreStore.cacheStore.getSection()
        return coreStore.networkStore.api
            .createOrder(
                skuId,
                channel,
                payment,
                source,
                sectionId,
                paymentType,
                countryCode,
                promotionChannelId,
                payChannelId
            ).subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Saved before SingleErrorTransformer and the mapping, so the raw response is
                // stored with skuId and payment on the io thread.
                coreStore.databaseStore.savePaymentOrder(skuId, payment, it)
            }
            .compose(SingleErrorTransformer())
            .map { it.toPaymentOrder() }
    }

    /**
     * Single.defer makes PurchaseTask run only on subscription, and once for each subscriber; the
     * local delete happens only on success.
     */
    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        purchaseData: String?,
        dataSignature: String?
    ) =
        Single.defer(
            PurchaseTask(
                this,
                packageName,
                sku,
                purchaseToken,
                purchaseData,
                dataSignature
            ) as Callable<SingleSource<PurchaseProductModel>>
        )
            .doOnSuccess {
                // This deletes by sku alone, with no orderId.
                coreStore.databaseStore.deletePaymentOrder(sku)
            }
            .compose(SingleErrorTransformer())
            .compose(ApiTransform(coreStore))
            .map { it }
            .subscribeOn(Schedulers.io())

    /**
     * Restored Play purchases: each purchase token is written onto the stored orders of its sku
     * that carry none yet, so getPendingOrders lists them.
     */
    fun updatePendingTransactions(purchases: List<PurchaseInfo>) {
        // Each purchase runs its own update on the writable database, and an empty list changes
        // nothing. Only rows with a null or empty token are touched, so an existing token is never
        // overwritten. For example, two stored orders for sku A without tokens and one purchase of
        // A leave both orders with that token.
        val database = (coreStore.databaseStore.db.target as AppDatabase).paymentOrderDao().database as AppDatabase_Impl
        purchases.forEach {
            database.openHelper.writableDatabase.execSQL(
                "update payment_order set purchaseToken = ? where skuId = ? and (purchaseToken is null or purchaseToken = '')",
                arrayOf<Any>(it.purchaseToken, it.skuId)
            )
        }
    }

    // Locally stored orders that already carry a purchase token, newest first.
    fun getPendingOrders(): List<PaymentOrder> {
        val dao = (coreStore.databaseStore.db.target as AppDatabase).paymentOrderDao()
        val database = dao.database as AppDatabase_Impl
        // The statement has no bind arguments. purchaseToken <> '' is not true for NULL, so orders
        // without a token are left out as well as those with an empty one.
        val query = RoomSQLiteQuery.acquire(
            "select * from payment_order where purchaseToken <> '' order by createTime desc",
            0
        )
        // Room's check that this blocking read is not running inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = dbQuery(database, query, false)
        val entities = try {
            // Each index lookup throws if the column is missing, so a schema mismatch fails before
            // any row is read; the finally block still closes the cursor.
            val skuIdIndex = getColumnIndexOrThrow(cursor, "skuId")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val coinIndex = getColumnIndexOrThrow(cursor, "coin")
            val premiumIndex = getColumnIndexOrThrow(cursor, "premium")
            val priceIndex = getColumnIndexOrThrow(cursor, "price")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val statusDescIndex = getColumnIndexOrThrow(cursor, "statusDesc")
            val expiryTimeIndex = getColumnIndexOrThrow(cursor, "expiryTime")
            val channelIndex = getColumnIndexOrThrow(cursor, "channel")
            val orderTypeIndex = getColumnIndexOrThrow(cursor, "orderType")
            val purchaseTokenIndex = getColumnIndexOrThrow(cursor, "purchaseToken")
            // The list is sized to the row count up front.
            val list = ArrayList<PaymentOrderEntity>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    PaymentOrderEntity(
                        cursor.getString(skuIdIndex),
                        cursor.getString(idIndex),
                        cursor.getInt(coinIndex),
                        cursor.getInt(premiumIndex),
                        cursor.getDouble(priceIndex),
                        cursor.getLong(createTimeIndex),
                        cursor.getInt(statusIndex),
                        cursor.getString(statusDescIndex),
                        cursor.getLong(expiryTimeIndex),
                        cursor.getString(channelIndex),
                        cursor.getInt(orderTypeIndex),
                        cursor.getString(purchaseTokenIndex)
                    )
                )
            }
            list
        } finally {
            // Closing the cursor and releasing the query happen even if reading a row throws.
            cursor.close()
            query.release()
        }
        // Each entity becomes a PaymentOrder with an empty paypalUrl.
        return entities.map { entity ->
            PaymentOrder(
                coin = entity.coin,
                premium = entity.premium,
                price = entity.price,
                createTime = entity.createTime,
                id = entity.id,
                status = entity.status,
                skuId = entity.skuId,
                expiryTime = entity.expiryTime,
                statusDesc = entity.statusDesc,
                channel = entity.channel,
                paypalUrl = ""
            ).apply {
                // The token is assigned on the built order, not passed to its constructor.
                purchaseToken = entity.purchaseToken
            }
        }
    }
}
