/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one endpoint path,
 * relative to the base URL of the Retrofit instance that builds it, to a GET or POST request.
 * Query parameters come from the arguments and bodies from request model objects. Responses are
 * decoded into the remote models, maps, lists or primitives. Every call returns a cold RxJava
 * Single that emits one decoded response or an error, except registerFcmPushId, which returns an
 * Observable. Nothing is sent until a caller subscribes, so threading and retries are up to the
 * subscriber.
 */
package com.norleren.comic.remote.api

import io.reactivex.Observable
import io.reactivex.Single

import com.norleren.comic.remote.model.AuthorizationModel
import com.norleren.comic.remote.model.AvatarModel
import com.norleren.comic.remote.model.BalanceModel
import com.norleren.comic.remote.model.BannerModel
import com.norleren.comic.remote.model.BillingInfoModel
import com.norleren.comic.remote.model.BindingPhoneModel
import com.norleren.comic.remote.model.BookIdModel
import com.norleren.comic.remote.model.BookModel
import com.norleren.comic.remote.model.BookPackageModel
import com.norleren.comic.remote.model.BookPushModel
import com.norleren.comic.remote.model.BookshelfSyncModel
import com.norleren.comic.remote.model.BoutiqueModel
import com.norleren.comic.remote.model.ChapterModel
import com.norleren.comic.remote.model.CommentCountModel
import com.norleren.comic.remote.model.CommentModel
import com.norleren.comic.remote.model.ContentReporterModel
import com.norleren.comic.remote.model.CostDetailModel
import com.norleren.comic.remote.model.CostSummaryModel
import com.norleren.comic.remote.model.CouponModel
import com.norleren.comic.remote.model.DailyTipsModel
import com.norleren.comic.remote.model.DownloadCheckModel
import com.norleren.comic.remote.model.DownloadRequestModel
import com.norleren.comic.remote.model.FacebookAuthModel
import com.norleren.comic.remote.model.GoogleAuthModel
import com.norleren.comic.remote.model.LimitedFreeModel
import com.norleren.comic.remote.model.LineAuthModel
import com.norleren.comic.remote.model.LotteryModel
import com.norleren.comic.remote.model.NavigationModel
import com.norleren.comic.remote.model.OrderFormModel
import com.norleren.comic.remote.model.OrderModel
import com.norleren.comic.remote.model.PayPalBillingModel
import com.norleren.comic.remote.model.PaymentModel
import com.norleren.comic.remote.model.PhoneAuthModel
import com.norleren.comic.remote.model.PostCommentModel
import com.norleren.comic.remote.model.ProductConfigModel
import com.norleren.comic.remote.model.PromotionsModel
import com.norleren.comic.remote.model.PromptModel
import com.norleren.comic.remote.model.ProxyModel
import com.norleren.comic.remote.model.RankingTypeModel
import com.norleren.comic.remote.model.RewardLogModel
import com.norleren.comic.remote.model.RewardModel
import com.norleren.comic.remote.model.SignUpModel
import com.norleren.comic.remote.model.StoreRecommendModel
import com.norleren.comic.remote.model.SubscribeChapterModel
import com.norleren.comic.remote.model.SubscribeInfoModel
import com.norleren.comic.remote.model.SubscribeResultModel
import com.norleren.comic.remote.model.TokenModel
import com.norleren.comic.remote.model.UserModel
import com.norleren.comic.remote.model.UserUpdateModel
import com.norleren.comic.remote.model.VersionModel
import com.norleren.comic.remote.model.VoteModel
import com.norleren.comic.remote.model.WechatAuthModel
import com.norleren.comic.remote.model.WechatPayModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import okhttp3.MultipartBody

/**
 * No method takes an access token or an auth header argument; only refreshToken carries a token,
 * as a plain query value, so any per-user authorization is applied outside these signatures.
 */
interface ApiService {

    //用户中心
    @POST("bookshelf_sync") fun syncBookshelf(@Body body: BookshelfSyncModel): Single<List<BookModel>>
    @GET("user") fun getUserInfo(): Single<UserModel>
    @GET("surplus") fun getSurplus(): Single<BalanceModel>
    /**
     * Both payment-config calls return the server's fields as a flat string map rather than a
     * typed model, so the keys are whatever the response holds.
     */
    @GET("get_ipaynow_config") fun getIpaynowConfig(@Query("order_id") orderId: String): Single<Map<String, String>>
    @GET("get_alipay_config") fun getAlipayConfig(@Query("order_id") orderId: String): Single<Map<String, String>>
    @GET("wechat_order") fun getWechatOrder(@Query("order_id") orderId: String): Single<WechatPayModel>
    /**
     * Paged by offset and limit; the status string is passed through as-is to filter coupons.
     */
    @GET("my_coupons") fun getUserCoupons(@Query("status") status: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<CouponModel>>
    /**
     * The response is keyed by string, with one PromptModel per key.
     */
    @GET("notification/usercenter") fun getUserNotification(): Single<Map<String, PromptModel>>
    @POST("login_wechat") fun loginWechat(@Body authorModel: WechatAuthModel): Single<AuthorizationModel>
    @POST("login_line/index") fun loginLine(@Body authorModel: LineAuthModel): Single<AuthorizationModel>
    /**
     * The deprecation only raises compiler warnings at call sites; the endpoint stays callable.
     */
    @Deprecated("unused") @POST("bookshelf_delete") fun deleteFromBookshelf(@Body body: BookIdModel): Single<Any>
    @Deprecated("unused") @POST("bookshelf_add") fun addToBookshelf(@Body body: BookIdModel): Single<BookModel>

    //登录 / 注册 / 验证
    @GET("user_check") fun checkUserExists(@Query("phone") phone: String): Single<Boolean>
    @GET("phone_verify_code") fun sendPhoneVerifyCode(@Query("phone") phone: String?, @Query("type") type: String): Single<Any>
    @POST("bind_phone") fun bindPhone(@Body authorModel: BindingPhoneModel): Single<UserModel>
    @POST("login_facebook/index") fun loginFacebook(@Body authorModel: FacebookAuthModel): Single<AuthorizationModel>
    @POST("login_google/index") fun loginGoogle(@Body body: GoogleAuthModel): Single<AuthorizationModel>
    @POST("login") fun login(@Body authorModel: PhoneAuthModel): Single<AuthorizationModel>
    @POST("register") fun register(@Body authorModel: SignUpModel): Single<AuthorizationModel>
    @GET("reset_pass") fun resetPass(@Query("phone") phone: String, @Query("password") password: String, @Query("code") code: String): Single<Any>

    @POST("edit_user") fun updateUserInfo(@Body body: UserUpdateModel): Single<UserModel>
    @GET("get_daily_tips") fun getDailyTips(): Single<DailyTipsModel>
    /**
     * The position argument is sent as a plain integer query value.
     */
    @GET("signin") fun signin(@Query("position") position: Int): Single<LotteryModel>
    @GET("take_coupon") fun takeCoupons(@Query("event_id") eventId: String): Single<Any>
    @GET("valid_coupons") fun getValidCoupons(): Single<List<PromotionsModel>>
    /**
     * ReplaceWith lets the IDE rewrite calls to getSubscribeRecord, which takes the same arguments
     * and returns the same type from a different path.
     */
    @Deprecated("will be remove", ReplaceWith("getSubscribeRecord", "getSubscribeRecord")) @GET("cost_gather") fun getPaymentCost(@Query("offset") offset: String, @Query("limit") limit: Int): Single<List<CostSummaryModel>>
    /**
     * Offset is typed as a String here, unlike the Int offsets elsewhere, and is sent as text.
     */
    @GET("cost_book_list") fun getSubscribeRecord(@Query("offset") offset: String, @Query("limit") limit: Int): Single<List<CostSummaryModel>>
    /**
     * Pages by a start_id cursor instead of an offset; id is the value the next page starts from.
     */
    @GET("comic/cost_list") fun getSubscribeCostDetail(@Query("book_id") bookId: String, @Query("start_id") id: String, @Query("limit") limit: Int): Single<List<CostDetailModel>>
    @GET("order_list") fun getPaymentOrderList(@Query("start_id") id: String, @Query("limit") limit: Int): Single<List<PaymentModel>>
    /**
     * Creates an order from the form body; the order id used by the three payment-config calls
     * above is passed as a separate string.
     */
    @POST("order") fun order(@Body body: OrderFormModel): Single<OrderModel>

    //充值支付
    @GET("abroad/get_product_config") fun getProductConfig(@Query("channel_code") channelCode: String): Single<ProductConfigModel>
    /**
     * Both completion calls post the purchase details to the server and get back an untyped string
     * map.
     */
    @POST("abroad/googleplay_complete") fun completeGooglePlayPay(@Body billingInfoModel: BillingInfoModel): Single<Map<String, String>>
    @POST("abroad/paypal_notify") fun completePayPalPay(@Body billingInfoModel: PayPalBillingModel): Single<Map<String, String>>

    //书籍内容详情
    @GET("book_chapters") @Deprecated("not used") fun getBookChapters(@Query("book_id") bookId: Int, @Query("start_chapter_id") id: Int, @Query("limit") limit: Int): Single<List<ChapterModel>>
    /**
     * Returns the subscribed chapter ids as a primitive IntArray, decoded directly from the
     * response.
     */
    @GET("get_cost_chapters") fun getSubscribedChapterIds(@Query("book_id") book: Int, @Query("start_chapter_id") id: Int): Single<IntArray>
    @GET("chapter_comic") @Headers("Accept: application/vnd.api.v1.0+json; charset: utf-8") fun getChapterInfo(@Query("book_id") bookId: Int, @Query("chapter_id") id: Int, @Query("subscribe") subscribe: Boolean, @Query("whole_subscribe") wholeSubscribe: Int): Single<ChapterModel>
    @GET("free_chapters") @Deprecated("not used") fun getFreeChapters(@Query("book_id") bookId: Int): Single<List<ChapterModel>>
    /**
     * The query name book_id is set explicitly, so the Kotlin parameter name does not matter.
     */
    @GET("book_tjs") fun getBookDetailRecommend(@Query("book_id") book_id: Int): Single<List<BookModel>>
    @GET("author_book") fun getAuthorOtherBooks(@Query("user_id") userId: Int, @Query("book_id") currentBookId: Int): Single<List<BookModel>>
    /**
     * The server's reply is decoded straight into a Boolean.
     */
    @POST("vote") fun vote(@Body body: VoteModel): Single<Boolean>
    @GET("comment_count") fun getCommentCount(@Query("book_id") bookId: Int): Single<CommentCountModel>
    /**
     * Uses the start_id cursor with a limit and a numeric comment_type filter.
     */
    @GET("comment_list") fun getBookComments(@Query("book_id") bookId: Int, @Query("start_id") id: Int, @Query("limit") limit: Int, @Query("comment_type") type: Int): Single<List<CommentModel>>
    @POST("comment") fun sendComment(@Body body: PostCommentModel): Single<Any>
    @GET("comment_vote") fun voteToComment(@Query("comment_id") commentId: Int): Single<Any>
    /**
     * The report model is sent as the JSON body, and the reply comes back as a string map.
     */
    @POST("content_report") fun reportChapterContent(@Body reportInformation: ContentReporterModel): Single<Map<String, String>>
    /**
     * This call and downloadChapters take the same DownloadRequestModel, so one request object can
     * be sent first to check and then to download.
     */
    @POST("comic/check_chapters_downloads") fun checkChaptersDownload(@Body body: DownloadRequestModel): Single<DownloadCheckModel>
    @POST("comic/chapters_downloads") fun downloadChapters(@Body body: DownloadRequestModel): Single<Map<String, String>>

    //首页分类
    @GET("main_banners") fun getStoreBanners(): Single<List<BannerModel>>
    @GET("comic/main_recommends") fun getStoreRecommends(): Single<List<StoreRecommendModel>>
    @GET("abroad/main_navigation") fun getStoreNavigation(): Single<List<NavigationModel>>
    /**
     * This endpoint names its page size length, not limit.
     */
    @GET("list_typical_book") fun getNavigationListByType(@Query("type") type: String, @Query("offset") offset: Int, @Query("length") length: Int): Single<List<BookModel>>

    //书籍阅读
    @GET("comic/book_index") fun getBookCatalog(@Query("book_id") book_id: Int, @Query("timestamp") timestamp: Long): Single<List<ChapterModel>>
    /**
     * The sequence is sent as a string query value.
     */
    @GET("comic/book_chapters") fun getBookLatestChapters(@Query("book_id") bookId: Int, @Query("sequence") sequence: String): Single<List<ChapterModel>>
    @GET("book") fun getBookInfo(@Query("book_id") book_id: Int): Single<BookModel>
    @GET("book_recommends") fun getDefaultBookshelf(): Single<List<BookModel>>
    @GET("get_tjs") fun getRecommendByType(@Query("tj_type") type: String): Single<List<BookModel>>
    @GET("bookshelf_push") fun getBookshelfPush(@Query("tj_type") pushType: String): Single<BookPushModel>
    @GET("check_subscribe_type") fun checkSubscribeType(@Query("book_id") bookId: Int): Single<SubscribeInfoModel>
    /**
     * Takes the book and chapter ids as strings, while checkSubscribeType takes an Int book id.
     */
    @GET("subscribe_info") fun getSubscribeInfo(@Query("book_id") bookId: String, @Query("chapter_id") chapterId: String): Single<SubscribeInfoModel>
    /**
     * Posts the chapters to buy and returns a SubscribeResultModel.
     */
    @POST("subscribe") fun subscribeChapters(@Body body: SubscribeChapterModel): Single<SubscribeResultModel>

    //活动
    @GET("package_list") fun getBookPackageList(@Query("start_id") startId: String, @Query("limit") limit: Int): Single<List<BookPackageModel>>
    @GET("get_apk_version") fun getUpdateInfo(): Single<VersionModel>

    //书籍分类
    @GET("hot_search") fun getHotSearch(): Single<List<String>>
    @GET("rank_types") fun getRankingTypeList(): Single<List<RankingTypeModel>>
    /**
     * The type string picks the ranking, and offset and limit page through it.
     */
    @GET("rank_list") fun getRankingListByType(@Query("type") type: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<BookModel>>
    @GET("comic/top") fun getComicTopRanking(): Single<List<BookModel>>
    /**
     * Paged by page number rather than offset or cursor, and returns a single BoutiqueModel.
     */
    @GET("comic/choiceness_list") fun getBoutiqueList(@Query("page") page: Int): Single<BoutiqueModel>
    /**
     * A null keyword is left out of the query, so the request then carries only the offset, limit
     * and section_id values.
     */
    @GET("comic/search_book") fun search(@Query("keyword") keyword: String?, @Query("offset") offset: Int, @Query("limit") limit: Int, @Query("section_id") type: Int): Single<List<BookModel>>

    @GET("reward_list") fun getRewardList(@Query("start_id") id: String, @Query("limit") limit: Int): Single<List<RewardLogModel>>
    @POST("reward") fun reward(@Body body: RewardModel): Single<Any>
    /**
     * As with keyword, a null login_code is dropped from the URL; the device id is always sent.
     */
    @GET("login_qq_web") fun loginQQWeb(@Query("login_code") login_code: String?, @Query("device_id") deviceId: String): Single<AuthorizationModel>
    /**
     * One generic POST whose body ProxyModel decides the action, with the result returned as a
     * string map.
     */
    @POST("communal_action") fun interactorProxy(@Body model: ProxyModel): Single<Map<String, String>>
    @GET("query_freelimit") fun queryLimitedFree(@Query("book_id") book_id: Int): Single<LimitedFreeModel>

    //其他
    @POST("register_firebase_push_id") fun registerFcmPushId(@Body model: Map<String, String>): Observable<Any>
    @Multipart @POST("update_avatar") fun uploadAvatar(@Part filePart: MultipartBody.Part): Single<AvatarModel>
    /**
     * Sends the refresh token and device id as query values on a GET and returns a new TokenModel.
     */
    @GET("authorization") fun refreshToken(@Query("refresh_token") refreshToken: String, @Query("device_id") deviceId: String): Single<TokenModel>

}
