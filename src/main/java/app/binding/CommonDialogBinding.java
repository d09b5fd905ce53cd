/*
 * Binds a two-button dialog layout rooted in a ConstraintLayout and gives direct access to its
 * title, content text and left and right buttons. bind looks up the four children in the order
 * content, left button, right button, title, and builds the binding only when all of them are
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dmw.comicworld.app.R;


public final class CommonDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView dialogContent;

  public final TextView dialogLeftBtn;

  public final TextView dialogRightBtn;

  public final TextView dialogTitle;

  /**
   * Parameters follow field order with the root first, but all four children are TextViews, so
   * swapped arguments still compile.
   */
  public CommonDialogBinding(ConstraintLayout rootView, TextView dialogContent,
      TextView dialogLeftBtn, TextView dialogRightBtn, TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still naming that view; the
    // block only finishes normally by returning.
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      TextView dialogLeftBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new CommonDialogBinding((ConstraintLayout) rootView, dialogContent, dialogLeftBtn,
          dialogRightBtn, dialogTitle);
    }
    // The local variable shares the label's name without conflict, because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
