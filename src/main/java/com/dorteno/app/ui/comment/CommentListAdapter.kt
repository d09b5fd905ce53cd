/*
 * Binds each comment row of a paged list: avatar, name, relative time, pinned and author tags,
 * HTML content in a foldable text view, the like count with its icon, and the first reply when
 * there is one. LoadMoreModule adds the adapter library's load-more paging. Taps on the like count
 * and the more button go to the child click listener registered in init, not to the row.
 */
package com.dorteno.app.ui.comment

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorteno.app.ui.bookdetail.FolderTextView
import de.hdodenhof.circleimageview.CircleImageView
import dmw.comicworld.app.R
import commentmodel.Comment
import group.deny.app.util.AppUtils
import util.FunctionInvoker
import app.vellerio.DensityUtils

class CommentListAdapter :
    BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment), LoadMoreModule {
    init {
        // Taps on the like count and the more button reach the activity's child click listener.
        addChildClickViewIds(R.id.comment_item_like_num, R.id.comment_more)
    }

    override fun convert(helper: BaseViewHolder, item: Comment) {
        val itemView: View = helper.itemView
        val context: Context = itemView.getContext()
        val commentRepliesList = item.replies

        helper.getView<CircleImageView>(R.id.comment_item_avatar).apply {
            Glide.with(this.context).load(item.avatar).apply(
                FunctionInvoker.requestOptionsOf(R.drawable.img_user)
                    .error(R.drawable.img_user)
            ).into(this)
        }
        val likeNumTextView = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A liked comment shows at least 1 even when the server count is still 0, so liked with
        // likeNum 0 shows 1. An unliked comment shows likeNum unchanged.
        val likeCount = if (item.isLiked()) {
            if (item.likeNum < 1) 1 else item.likeNum
        } else {
            item.likeNum
        }
        val drawable = ContextCompat.getDrawable(
            context,
            if (item.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
        )
        // setCompoundDrawables uses the bounds already set on the drawable, so without them the
        // icon would be drawn at zero size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeNumTextView.setCompoundDrawables(drawable, null, null, null)
        // When no number is shown, the padding is 0 so the icon is not offset from an empty label.
        // Otherwise the padding is 2dp.
        likeNumTextView.compoundDrawablePadding = if (likeCount <= 0) 0 else DensityUtils.dpToPx(2.0f).toInt()
        // Selection also counts likedLocally, so it can be on while the icon above, which follows
        // only isLiked(), shows the unliked image.
        likeNumTextView.isSelected = item.isLiked() || item.likedLocally
        var name: String = item.userName
        // A name that is empty or only whitespace is replaced by the default user name.
        if (name.isBlank()) {
            name = context.getString(R.string.app_default_user_name)
        }
        // item.createTime is in seconds, a Long, so multiplying by 1000 cannot overflow.
        helper.setText(R.id.comment_item_name, name)
            .setText(
                R.id.comment_item_time,
                AppUtils.formatRelativeTime(context, item.createTime * 1000L)
            )
            .setGone(R.id.comment_item_top_tag, item.topStatus != 1)
            .setText(
                R.id.comment_item_content,
                Html.fromHtml(item.content)
            )
            .setText(R.id.comment_item_like_num, if (likeCount <= 0) "" else likeCount.toString())
            .setGone(R.id.comment_item_author, !item.isAuthor)

        // This is the same view that received the HTML content above.
        val folderTextView = helper.getView<FolderTextView>(R.id.comment_item_content)
        val arrow = helper.getView<ImageView>(R.id.book_detail_desc_arrow)

        // Every bind attaches a new fold listener and a new layout listener to the recycled view,
        // and both are given the arrow beside the text.
        folderTextView.setFoldListener(CommentListListener(arrow))

        folderTextView.viewTreeObserver.addOnGlobalLayoutListener(
            OneShotLayoutListener(0, folderTextView, arrow)
        )

        // This is true whenever the replies list has at least one entry. A null or empty list
        // hides the whole reply block.
        val isAuthorComment = !commentRepliesList.isNullOrEmpty()
        helper.setGone(R.id.comment_item_replay, !isAuthorComment)

        if (isAuthorComment) {
            // Only the first reply is shown, and the non-empty check above guarantees that the !!
            // succeeds. The label is always the author-reply string, while the author icon follows
            // the reply's own isAuthor flag.
            val replyComment = commentRepliesList!![0]
            helper.setText(
                R.id.comment_item_replay_user_name,
                context.getString(R.string.detail_comment_author_reply)
            )
                .setText(R.id.comment_item_replay_content, replyComment.content)
                .setText(
                    R.id.comment_item_replay_time,
                    AppUtils.formatRelativeTime(context, replyComment.createTime * 1000L)
                )
                .setGone(R.id.comment_item_replay_author_iv, !replyComment.isAuthor)
        }
    }
}
