package com.elritix.data.network

import api.ApiService
import com.elritix.common.network.ApiClient
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChannelModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.ProductsModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.ReadingReportModel
import io.reactivex.Single

/**
 * The repositories' way to the server: the API service made from the client, and the session token
 * that every request carries.
 */
class NetworkClient(val apiClient: ApiClient) {

    val api: ApiService by lazy { apiClient.create(ApiService::class.java) }

    /**
     * Requests sent after this carry the token in their Authorization header; an empty token is
     * sent as such after logout.
     */
    fun setToken(token: String) {
        apiClient.headerInterceptor.authToken = token
    }

    /** The books of the given ids, as the server sends them, ids joined with commas. */
    fun syncBookIds(bookIds: IntArray): Single<List<BookModel>> = api.syncBookIds(bookIds.joinToString(","))

    fun getBatchBooks(bookIds: IntArray): Single<List<BookModel>> = api.getBatchBooks(bookIds.joinToString(","))

    /** Reports the reading time on the calling thread; the first report of a book says so. */
    fun reportReadingTime(readingTime: Int, bookId: Int, isFirst: Boolean): ReadingReportModel =
        api.reportReadingTime(readingTime, bookId, if (isFirst) 1 else 0).blockingGet()

    /** The store's channels (its tabs). */
    fun getChannelList(): Single<List<ChannelModel>> = api.getChannelList()

    fun getDedicatedCouponInfo(userId: Int): Single<DedicatedDataModel> = api.getDedicatedCouponInfo(userId)

    fun getLastPageBookInfo(bookId: Int): Single<LastPageBookInfoModel> = api.getLastPageBookInfo(bookId)

    /** A chapter's text; a paid one is bought on the way when buyAuto is set and the coins reach. */
    fun tryUnlockChapter(buyAuto: Boolean, type: String, hidePrev: Boolean, bookId: Int, chapterId: Int): Single<com.elritix.data.network.model.ChapterDetailNewModel> =
        api.getChapterContent(bookId, chapterId, if (buyAuto) 1 else 0, type, if (hidePrev) 1 else 0)

    /** The products that the payment [channel] offers on the page named by [source]. */
    fun getProductList(channel: String, source: String): Single<ProductsModel> = api.getProductList(channel, source)

    /** Reports a Google Play purchase with its transaction id; absent values go as empty text. */
    fun purchaseTransactionGP(
        packageId: String,
        productId: String,
        purchaseToken: String,
        transId: String?,
        src: Int,
        price: String?
    ): Single<PurchaseProductModel> =
        api.purchaseTransactionGP(packageId, productId, purchaseToken, transId.orEmpty(), src, price.orEmpty())

    /** Has the server check a Google Play purchase; absent values go as empty text. */
    fun verifyGooglePurchase(
        packageName: String,
        sku: String,
        purchaseToken: String,
        section: Int,
        orderId: String?,
        developerPayload: String?,
        signature: String?
    ): Single<PurchaseProductModel> =
        api.verifyGooglePurchase(packageName, sku, purchaseToken, section, orderId.orEmpty(), developerPayload.orEmpty(), signature.orEmpty())
}
