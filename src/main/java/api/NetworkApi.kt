package api

import com.elritix.common.network.model.MessageModel
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The comments API: a book's comment pages, posting, liking and deleting a comment. */
interface NetworkApi {

    @FormUrlEncoded
    @POST("v1/comment.like")
    fun likeComment(@Field("comment_id") commentId: Int, @Field("action") action: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/comment.delete")
    fun deleteComment(@Field("comment_id") commentId: Int): Single<MessageModel>
}
