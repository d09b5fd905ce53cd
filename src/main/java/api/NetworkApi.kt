/*
 * Declares the Retrofit endpoints for a book's comments. Each call returns an RxJava Single that
 * emits one parsed response or one error. Both list calls send their filters as query parameters
 * and return the same PaginationModel of CommentModel. Posting sends a model as the request body,
 * while liking and deleting send form fields.
 */
package api

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The comments API: a book's comment pages, posting, liking and deleting a comment. */
interface NetworkApi {

    /**
     * Every parameter is a non-null Int, so every query key is always sent.
     */
    @GET("v1/comment.list")
    fun getComments(
        @Query("book_id") bookId: Int,
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: Int,
        @Query("with_reply") withReply: Int
    ): Single<PaginationModel<CommentModel>>

    @GET("v1/comment.new_list")
    fun getNewComments(
        @Query("book_id") bookId: Int,
        @Query("last_id") lastId: Int?,
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("pid") pid: Int?,
        @Query("reply_id") replyId: Int?,
        @Query("sort") sort: Int,
        @Query("is_vip") isVip: Int,
        @Query("with_reply") withReply: Int
    ): Single<PaginationModel<CommentModel>>

    @POST("v1/comment.post")
    fun postComment(@Body model: CommentPostModel): Single<PostCommentResultModel>

    @FormUrlEncoded
    @POST("v1/comment.like")
    fun likeComment(@Field("comment_id") commentId: Int, @Field("action") action: String): Single<MessageModel>

    /**
     * Only the comment id is sent, as a form field.
     */
    @FormUrlEncoded
    @POST("v1/comment.delete")
    fun deleteComment(@Field("comment_id") commentId: Int): Single<MessageModel>
}
