/*
 * Binds an inflated comment row, whose root is a LinearLayout, to typed references for the comment
 * itself and for one reply block. bind walks the required child ids in a fixed order and records
 * each id before looking it up. It breaks out to a single throw at the first null, so the message
 * names the first absent view. Some views, such as the content containers and level icons, are
 * only checked: they make bind fail when missing but are not stored. The holder does no work
 * beyond exposing the stored views and the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.bookdetail.FolderTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns this same view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under book_detail_desc_arrow, not a comment_item id, so the comment layout must
   * contain a view with that id.
   */
  @NonNull
  public final ImageView descArrow;

  @NonNull
  public final AppCompatImageView commentAuthor;

  @NonNull
  public final CircleImageView commentAvatar;

  /**
   * Taken from comment_item_content, and it must be a FolderTextView; a plain TextView in that
   * slot would fail the cast.
   */
  @NonNull
  public final FolderTextView commentContent;

  @NonNull
  public final AppCompatTextView commentLikeNum;

  @NonNull
  public final TextView commentName;

  /**
   * Container from comment_item_replay. The four replay fields after it are searched from the
   * root, not from inside this container.
   */
  @NonNull
  public final RelativeLayout commentReplay;

  @NonNull
  public final AppCompatImageView replayAuthorAvatar;

  @NonNull
  public final TextView replayContent;

  @NonNull
  public final TextView replayTime;

  @NonNull
  public final TextView replayUserName;

  /**
   * From comment_item_time; the reply's own time is replayTime.
   */
  @NonNull
  public final TextView commentTime;

  @NonNull
  public final AppCompatImageView commentTopTag;

  @NonNull
  public final AppCompatImageButton commentMore;

  /**
   * Assigns the fifteen references as passed, with no null checks at run time; bind supplies them
   * only after each lookup has succeeded.
   */
  public CommentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView descArrow,
      @NonNull AppCompatImageView commentAuthor, @NonNull CircleImageView commentAvatar,
      @NonNull FolderTextView commentContent, @NonNull AppCompatTextView commentLikeNum,
      @NonNull TextView commentName, @NonNull RelativeLayout commentReplay,
      @NonNull AppCompatImageView replayAuthorAvatar, @NonNull TextView replayContent,
      @NonNull TextView replayTime, @NonNull TextView replayUserName, @NonNull TextView commentTime,
      @NonNull AppCompatImageView commentTopTag, @NonNull AppCompatImageButton commentMore) {
    this.rootView = rootView;
    this.descArrow = descArrow;
    this.commentAuthor = commentAuthor;
    this.commentAvatar = commentAvatar;
    this.commentContent = commentContent;
    this.commentLikeNum = commentLikeNum;
    this.commentName = commentName;
    this.commentReplay = commentReplay;
    this.replayAuthorAvatar = replayAuthorAvatar;
    this.replayContent = replayContent;
    this.replayTime = replayTime;
    this.replayUserName = replayUserName;
    this.commentTime = commentTime;
    this.commentTopTag = commentTopTag;
    this.commentMore = commentMore;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Every failed lookup breaks to the same label. A new required view therefore needs its id
   * assignment immediately before its lookup; otherwise the thrown message would name the previous
   * id.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_desc_arrow;
      ImageView descArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (descArrow == null) {
        break missingId;
      }

      id = R.id.cl_comment_content;
      // Checked for presence only, as are comment_item_avatar_fl, comment_item_avatar_level,
      // comment_item_comment and user_level_iv; none of them reach the constructor.
      ConstraintLayout clCommentContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCommentContent == null) {
        break missingId;
      }

      id = R.id.comment_item_author;
      AppCompatImageView commentAuthor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentAuthor == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar;
      CircleImageView commentAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_fl;
      FrameLayout commentItemAvatarFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAvatarFl == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_level;
      AppCompatImageView commentItemAvatarLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentItemAvatarLevel == null) {
        break missingId;
      }

      id = R.id.comment_item_comment;
      ConstraintLayout commentItemComment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentItemComment == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      FolderTextView commentContent = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num;
      AppCompatTextView commentLikeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView commentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.comment_item_replay;
      RelativeLayout commentReplay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentReplay == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_author_iv;
      AppCompatImageView replayAuthorAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_content;
      TextView replayContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replayContent == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_time;
      TextView replayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_user_name;
      TextView replayUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replayUserName == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.comment_item_top_tag;
      AppCompatImageView commentTopTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentTopTag == null) {
        break missingId;
      }

      id = R.id.comment_more;
      AppCompatImageButton commentMore = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (commentMore == null) {
        break missingId;
      }

      // The final lookup. If only this view is missing, every other view has already been found
      // and cast, yet bind still throws and names user_level_iv.
      id = R.id.user_level_iv;
      AppCompatImageView userLevelIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (userLevelIv == null) {
        break missingId;
      }

      // Arguments follow the lookup order, which matches the constructor's parameter order.
      // Several share the TextView or AppCompatImageView type, so a misordering would still
      // compile and quietly bind the wrong views.
      return new CommentItemBinding((LinearLayout) rootView, descArrow, commentAuthor, commentAvatar,
          commentContent, commentLikeNum, commentName, commentReplay, replayAuthorAvatar,
          replayContent, replayTime, replayUserName, commentTime, commentTopTag, commentMore);
    }
    // getResourceName turns the failing id into its package-qualified entry name for the message;
    // it throws Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
