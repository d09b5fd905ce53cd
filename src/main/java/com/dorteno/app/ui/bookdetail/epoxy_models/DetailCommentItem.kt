/*
 * Binds one Comment into a comment row: avatar, name, relative time, HTML content, like count and
 * icon, top and author tags, and a preview of the first reply. comment must be set before
 * bindComment. index and listener are held on the view, which is passed to the click and layout
 * listener objects. Each bind adds another global layout listener to the content view.
 */
package com.dorteno.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import commentmodel.Comment
import app.binding.CommentItemBinding
import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import listener.FullVisibleChangeListener
import app.vellerio.DensityUtils

class DetailCommentItem(context: Context) : FrameLayout(context, null, 0) {

    var index: Int = 0
    lateinit var comment: Comment
    var listener: FullVisibleChangeListener? = null

    /**
     * Internal, so code in the same module can reach the views; inflated and attached on first
     * access.
     */
    internal val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_book_detail_comment, this, false)
        addView(view)
        CommentItemBinding.bind(view)
    }

    fun bindComment() {
        Glide.with(binding.commentAvatar).load(comment.avatar)
            .apply(RequestOptions().error(R.drawable.img_user).placeholder(R.drawable.img_user))
            .into(binding.commentAvatar)

        // A liked comment counts at least one like.
        val commentLike = if (comment.isLiked()) {
            // E.g. liked with likeNum 0 shows 1; unliked with likeNum 0 shows no count text.
            if (comment.likeNum < 1) 1 else comment.likeNum
        } else {
            comment.likeNum
        }

        val drawable = ContextCompat.getDrawable(
            context,
            if (comment.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
        )?.apply {
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's
            // bounds as given, so they are set to its minimum size here.
            setBounds(
                0, 0, minimumWidth,
                minimumHeight
            )
        }


        binding.commentLikeNum.setCompoundDrawables(drawable, null, null, null)

        // No gap beside the icon when there is no count text.
        binding.commentLikeNum.compoundDrawablePadding =
            if (commentLike <= 0) 0 else DensityUtils.dpToPx(2f).toInt()

        // Selected if either isLiked() or likedLocally is true.
        binding.commentLikeNum.isSelected = comment.isLiked() || comment.likedLocally

        binding.commentName.text = if (comment.userName.isNotBlank()) {
            comment.userName
        } else {
            context.getString(R.string.app_default_user_name)
        }
        // createTime is treated as seconds and scaled to milliseconds before formatting.
        binding.commentTime.text = AppUtils.formatRelativeTime(context, comment.createTime.times(1000L))
        // Content is parsed as HTML, so its tags render as formatting.
        binding.commentContent.text = Html.fromHtml(comment.content)
        binding.commentLikeNum.text = if (commentLike <= 0) "" else commentLike.toString()

        // Only topStatus 1 shows the top tag.
        binding.commentTopTag.visibility =
            if (comment.topStatus == 1) View.VISIBLE else View.GONE

        binding.commentAuthor.visibility =
            if (comment.isAuthor) View.VISIBLE else View.GONE

        binding.commentReplay.visibility =
            if (comment.replies.isNullOrEmpty().not()) View.VISIBLE else View.GONE

        // Both click listeners get this view plus an index: 0 for the like count, 1 for the more
        // button.
        binding.commentLikeNum.setOnClickListener(
            CommentItemClickListener(this, 0)
        )

        binding.commentMore.setOnClickListener(
            CommentItemClickListener(this, 1)
        )

        // Only the first reply is previewed, under a fixed author-reply label rather than the
        // replier's name.
        if (!comment.replies.isNullOrEmpty()) {
            if (!comment.replies.isNullOrEmpty()) {
                val replay = comment.replies!![0] as Comment
                binding.replayUserName.text =
                    context.getString(R.string.detail_comment_author_reply)
                binding.replayContent.text = replay.content
                binding.replayTime.text =
                    AppUtils.formatRelativeTime(context, replay.createTime.times(1000L))
                binding.replayAuthorAvatar.visibility =
                    if (replay.isAuthor) View.VISIBLE else View.GONE
            }
        }

        // The arrow's selected state follows the content's fold state.
        binding.commentContent.setFoldListener { selected ->
            binding.descArrow.isSelected = selected
        }
        // Receives this view and 0 on each global layout pass of the content view.
        binding.commentContent.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(this, 0)
        )
    }

    companion object {
        const val viewType = 0
    }
}
