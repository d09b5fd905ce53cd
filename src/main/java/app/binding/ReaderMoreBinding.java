/*
 * Binds the reader's more panel: close, detail and report controls, a cover image, and two switch
 * rows, one for auto unlock and one for paragraph comments, each with an icon and a label. bind
 * checks twelve children in a fixed order, stops at the first missing one and throws with its
 * resource name. Only when all are found does it cast the root and build the binding. The two row
 * containers are required by bind but get no field of their own, so code needing them goes through
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReaderMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Several field names differ from their ids; this one comes from reader_auto_unlock, so check
   * bind before renaming an id in the layout.
   */
  @NonNull
  public final SwitchCompat autoUnlockSwitch;

  @NonNull
  public final ImageView autoUnlockIcon;

  @NonNull
  public final TextView autoUnlockText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView detailButton;

  @NonNull
  public final AppCompatTextView reportButton;

  /**
   * Filled from reader_more_view.
   */
  @NonNull
  public final ShapeableImageView moreCover;

  @NonNull
  public final ImageView paragraphCommentsIcon;

  @NonNull
  public final TextView paragraphCommentsText;

  /**
   * Filled from reader_show_paragraph_comments_switch, not from reader_show_paragraph_comments,
   * which is a separate FrameLayout.
   */
  @NonNull
  public final SwitchCompat paragraphCommentsSwitch;

  /**
   * Argument order must match the call in bind. Two SwitchCompat, two ImageView, two TextView and
   * two AppCompatTextView parameters share types, so a swap compiles and binds the wrong view.
   */
  public ReaderMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat autoUnlockSwitch, @NonNull ImageView autoUnlockIcon,
      @NonNull TextView autoUnlockText, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView detailButton, @NonNull AppCompatTextView reportButton,
      @NonNull ShapeableImageView moreCover, @NonNull ImageView paragraphCommentsIcon,
      @NonNull TextView paragraphCommentsText, @NonNull SwitchCompat paragraphCommentsSwitch) {
    this.rootView = rootView;
    this.autoUnlockSwitch = autoUnlockSwitch;
    this.autoUnlockIcon = autoUnlockIcon;
    this.autoUnlockText = autoUnlockText;
    this.closeButton = closeButton;
    this.detailButton = detailButton;
    this.reportButton = reportButton;
    this.moreCover = moreCover;
    this.paragraphCommentsIcon = paragraphCommentsIcon;
    this.paragraphCommentsText = paragraphCommentsText;
    this.paragraphCommentsSwitch = paragraphCommentsSwitch;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reader_auto_unlock;
      SwitchCompat autoUnlockSwitch = ViewBindings.findChildViewById(rootView, R.id.reader_auto_unlock);
      if (autoUnlockSwitch == null) {
        break missingId;
      }

      // Looked up only as a precondition; a missing auto unlock row aborts bind.
      id = R.id.reader_auto_unlock_group;
      RelativeLayout autoUnlockGroup = ViewBindings.findChildViewById(rootView, R.id.reader_auto_unlock_group);
      if (autoUnlockGroup == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_icon;
      ImageView autoUnlockIcon = ViewBindings.findChildViewById(rootView, R.id.reader_auto_unlock_icon);
      if (autoUnlockIcon == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_text;
      TextView autoUnlockText = ViewBindings.findChildViewById(rootView, R.id.reader_auto_unlock_text);
      if (autoUnlockText == null) {
        break missingId;
      }

      id = R.id.reader_more_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.reader_more_close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reader_more_detail;
      AppCompatTextView detailButton = ViewBindings.findChildViewById(rootView, R.id.reader_more_detail);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.reader_more_report;
      AppCompatTextView reportButton = ViewBindings.findChildViewById(rootView, R.id.reader_more_report);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.reader_more_view;
      ShapeableImageView moreCover = ViewBindings.findChildViewById(rootView, R.id.reader_more_view);
      if (moreCover == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_icon;
      ImageView paragraphCommentsIcon = ViewBindings.findChildViewById(rootView, R.id.reader_paragraph_comments_icon);
      if (paragraphCommentsIcon == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_text;
      TextView paragraphCommentsText = ViewBindings.findChildViewById(rootView, R.id.reader_paragraph_comments_text);
      if (paragraphCommentsText == null) {
        break missingId;
      }

      id = R.id.reader_show_paragraph_comments;
      // Same for the paragraph comments row: required, but not stored.
      FrameLayout showParagraphComments = ViewBindings.findChildViewById(rootView, R.id.reader_show_paragraph_comments);
      if (showParagraphComments == null) {
        break missingId;
      }

      id = R.id.reader_show_paragraph_comments_switch;
      SwitchCompat paragraphCommentsSwitch = ViewBindings.findChildViewById(rootView, R.id.reader_show_paragraph_comments_switch);
      if (paragraphCommentsSwitch == null) {
        break missingId;
      }

      // Cast only after all twelve lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child is present.
      return new ReaderMoreBinding((ConstraintLayout) rootView, autoUnlockSwitch, autoUnlockIcon,
          autoUnlockText, closeButton, detailButton, reportButton, moreCover, paragraphCommentsIcon,
          paragraphCommentsText, paragraphCommentsSwitch);
    }
    // Example: if reader_more_report and reader_more_view are both absent, the report lookup
    // breaks first and the message ends in id/reader_more_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
