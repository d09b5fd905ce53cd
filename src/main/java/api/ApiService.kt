package api

import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BookModel
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The novel server's main API: books and chapters, the user's account and library, the store and
 * its recommendations, rewards and reports. Each method is one endpoint, v1/<area>.<action>.
 */
interface ApiService {

    // books and chapters

    @GET("v1/book.detail")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    @GET("v1/chapter.proofread_info")
    fun getChapterProofreadInfo(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): Single<Map<String, Int>>

    @FormUrlEncoded
    @POST("v1/chapter.submit_count")
    fun submitCount(@Field("count") count: Int): Single<MessageModel>

    // library and history

    @FormUrlEncoded
    @POST("v1/shelf.unlike_recommend")
    fun markUnlikeRecommendBook(@Field("book_id") bookId: Int, @Field("section") section: Int): Single<MessageModel>

    // account

    @POST("v1/auth.sync_login_data")
    fun syncUserLoginData(): Single<MessageModel>

    @POST("v1/auth.sync_fm_book_data")
    fun syncFMBookData(): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/auth.bind_sns")
    fun bindSnsAccount(@FieldMap params: Map<String, String>): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.nickname")
    fun updateNickname(@Field("nick") nick: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.lang")
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.bind_app_id")
    fun bindAppId(
        @Field("ga_id") gaId: String,
        @Field("af_id") afId: String,
        @Field("distinct_id") distinctId: String,
        @Field("firebase_id") firebaseId: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.block")
    fun blockUser(@Field("block_user_id") blockUserId: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.follow_author")
    fun followAuthor(@Field("author_id") authorId: Int, @Field("follow") follow: Int): Single<MessageModel>

    // messages and feedback

    @Multipart
    @POST("v1/feedback.post")
    fun postFeed(
        @Part("content") content: RequestBody,
        @Part("book_id") bookId: RequestBody,
        @Part("chapter_id") chapterId: RequestBody,
        @Part("system") system: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/report.book")
    fun reportBook(@Field("book_id") bookId: Int, @Field("chapter_id") chapterId: Int, @Field("type") type: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/report.chapter_issues")
    fun reportChapterIssues(@FieldMap params: Map<String, String>): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/report.comment")
    fun reportComment(@Field("book_id") bookId: Int, @Field("comment_id") commentId: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/report.web_error")
    fun reportWebError(
        @Field("body") body: String,
        @Field("url") url: String,
        @Field("h3") h3: String
    ): Single<MessageModel>

    // benefits and activities

    @FormUrlEncoded
    @POST("v1/benefits.finish")
    fun finishBenefits(@Field("id") id: Int): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/benefits.reuse_finish")
    fun finishReuseBenefits(@Field("id") id: Int): Single<MessageModel>

    // events

    @FormUrlEncoded
    @POST("v1/event.report")
    fun postEvent(@FieldMap data: Map<String, String>): Completable

    @FormUrlEncoded
    @POST("v1/event.ad_convert")
    fun reportAdConvert(@FieldMap params: Map<String, String>): Completable

    @FormUrlEncoded
    @POST("v1/event.push_token")
    fun registerPushToken(@Field("push_id") pushId: String): Single<MessageModel>

    // calls made through NetworkClient

    @GET("v1/book.sync")
    fun syncBookIds(@Query("book_ids") bookIds: String): Single<List<BookModel>>

    @GET("v1/book.batch")
    fun getBatchBooks(@Query("book_ids") bookIds: String): Single<List<BookModel>>
}
