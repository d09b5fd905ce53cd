/*
 * Binds one Comment per row: avatar, name, relative time, tag badges, HTML content, optional
 * chapter label, like button and a preview of the first reply. Click handling for the like button
 * is exposed through the adapter's child-click listener.
 */
package com.norleren.comic.app.component.comment

import android.text.Html
import android.text.format.DateUtils
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norleren.comic.app.util.DateFormatUtil
import com.norleren.comic.app.util.StringUtils
import com.norleren.comic.domain.model.Comment
import de.hdodenhof.circleimageview.CircleImageView
import dmw.comicworld.app.R
import java.util.Calendar
import elritix.io.component.graphic.ImageLoader
import elritix.io.component.widget.IconTextView

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment) {

  override fun convert(holder: BaseViewHolder, comment: Comment) {
    val childComments = comment.replies

    holder.getView<CircleImageView>(R.id.comment_item_avatar).apply {
      ImageLoader.with(context)
          .load(comment.avatar)
          .apply(RequestOptions().placeholder(R.drawable.img_sign_user).error(R.drawable.img_sign_user))
          .into(this)
    }

    // The time string is parsed as "yyyy-MM-dd HH:mm:ss" and shown relative to now at day
    // granularity, so anything within the same day reads as today.
    holder.setText(R.id.comment_item_name, comment.nickname)
        .setText(R.id.comment_item_time,
            DateUtils.getRelativeTimeSpanString(
                DateFormatUtil.parse(comment.time, "yyyy-MM-dd HH:mm:ss"),
                Calendar.getInstance().timeInMillis, DateUtils.DAY_IN_MILLIS))
        .setVisible(R.id.comment_item_good_tag, StringUtils.isEqual(comment.goodTag, "1"))
        .setVisible(R.id.comment_item_top_tag, StringUtils.isEqual(comment.topTag, "1"))
        .addOnClickListener(R.id.comment_item_like)
        .setText(R.id.comment_item_content, Html.fromHtml(comment.content))

    val chapterName = holder.getView<TextView>(R.id.comment_item_chapter_name)
    val chapter = comment.chapter
    // In this adapter library setGone(id, false) sets the view GONE, so comments without a chapter
    // take no space for the label.
    if (chapter == null) {
      holder.setGone(R.id.comment_item_chapter_name, false)
    } else {
      holder.setGone(R.id.comment_item_chapter_name, true)
      chapterName.text = String.format("(%s)", chapter.title)
    }

    holder.getView<IconTextView>(R.id.comment_item_like).apply {
      val likeNum: Int
      if (comment.liked) {
        setIcon(R.drawable.ic_comment_like_fill)
        // A liked comment shows at least 1, e.g. liked with likeCount 0 displays "1".
        likeNum = Math.max(comment.likeCount, 1)
      } else {
        setIcon(R.drawable.ic_comment_like)
        likeNum = comment.likeCount
      }
      text = likeNum.toString()
      // Disabled once liked, so the like click only fires for comments not yet liked.
      isEnabled = !comment.liked
    }

    // True only when replies exist and are non-empty; only element 0 is shown, and its name label
    // is the fixed comment_author string rather than a reply field.
    val replay = !(childComments == null || childComments.isEmpty())

    holder.setVisible(R.id.comment_item_replay, replay)

    if (replay && childComments != null) {
      val childComment = childComments[0]

      holder.setText(R.id.comment_item_replay_user_name,
          holder.itemView.context.getString(R.string.comment_author))

          .setText(R.id.comment_item_replay_content, childComment.content)
    }
  }
}
