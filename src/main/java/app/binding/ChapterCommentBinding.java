/*
 * Binds a comment editor layout rooted in a ScrollView, exposing the paragraph text, the close
 * icon, the count label, the input field, the submit label and a ScoreView. bind must receive the
 * already inflated root. It checks seven IDs in order and stops at the first absent one with a
 * NullPointerException naming it. Field names differ from layout IDs: content comes from
 * chapters_paragraph_content, and the comment_edit_* views become closeButton, count, input and
 * submit.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorteno.app.ui.bookdetail.ScoreView;
import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChapterCommentBinding
    implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView count;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ScoreView scoreView;

  public ChapterCommentBinding(@NonNull ScrollView rootView, @NonNull TextView content,
      @NonNull AppCompatImageView closeButton, @NonNull TextView count, @NonNull EditText input,
      @NonNull TextView submit, @NonNull ScoreView scoreView) {
    this.rootView = rootView;
    this.content = content;
    this.closeButton = closeButton;
    this.count = count;
    this.input = input;
    this.submit = submit;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * comment_center_view, a FrameLayout, is part of the required set but has no field. Removing it
   * from the layout makes bind throw, even though no caller can reach that view through this
   * class.
   */
  @NonNull
  public static ChapterCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chapters_paragraph_content;
      TextView chaptersParagraphContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.chapters_paragraph_content);
      if (chaptersParagraphContent == null) {
        break missingId;
      }

      id = R.id.comment_center_view;
      FrameLayout commentCenterView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.comment_center_view);
      if (commentCenterView == null) {
        break missingId;
      }

      id = R.id.comment_edit_close;
      AppCompatImageView commentEditClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_close);
      if (commentEditClose == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentEditCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_count);
      if (commentEditCount == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.comment_edit_input);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_submit);
      if (commentEditSubmit == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = (ScoreView) ViewBindings.findChildViewById(rootView, R.id.score_view);
      if (scoreView == null) {
        break missingId;
      }

      // Arguments must follow the constructor signature, not the lookup order: content, then
      // close, count, input, submit and score. The cast throws ClassCastException if the root is
      // not a ScrollView.
      return new ChapterCommentBinding((ScrollView) rootView, chaptersParagraphContent,
          commentEditClose, commentEditCount, commentEditInput, commentEditSubmit, scoreView);
    }
    // The labeled-break pattern leaves id equal to the first ID whose lookup returned null, and
    // that ID's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
