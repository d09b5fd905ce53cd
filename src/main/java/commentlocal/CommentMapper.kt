/*
 * Turns a network CommentModel into the app's Comment field by field, and applies itself again to
 * each reply so that nested replies are converted too.
 */
package commentlocal

import com.elritix.data.comment.network.model.CommentModel
import commentmodel.Comment

/**
 * Network comments to the app's comments, replies included.
 */
object CommentMapper {
    /**
     * The time is converted to Long. A null replay list stays null rather than becoming an empty
     * list.
     */
    fun toComment(model: CommentModel): Comment = Comment(
        model.commentId,
        model.userId,
        model.userNick,
        model.userAvatar,
        model.commentContent,
        model.commentTimeSeconds.toLong(),
        model.voteNum,
        model.isVote,
        model.isAuthor,
        model.top,
        model.replay?.map(::toComment),
        model.userVipLevel,
        model.userVipType,
    )
}
