/*
 * Binds a list dialog layout rooted at a ConstraintLayout to typed fields for a cancel label, a
 * RecyclerView and a title. bind walks five child ids in a fixed order and leaves a labelled block
 * on the first null. Otherwise it casts the root and builds the holder.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView dialogActionCancel;

  public final RecyclerView dialogType4List;

  public final TextView userActionTitle;

  public DialogListBinding(ConstraintLayout rootView,
      TextView dialogActionCancel, RecyclerView dialogType4List,
      TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogType4List = dialogType4List;
    this.userActionTitle = userActionTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. A break keeps its last value, so if
    // dialog_type4_list is missing, the exception reports that id rather than an earlier one.
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_action_cancel);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_hint_time_group;
      ConstraintLayout dialogHintTimeGroup = ViewBindings.findChildViewById(rootView, R.id.dialog_hint_time_group);
      if (dialogHintTimeGroup == null) {
        break missingId;
      }

      id = R.id.dialog_type4_img;
      AppCompatImageView dialogType4Img = ViewBindings.findChildViewById(rootView, R.id.dialog_type4_img);
      if (dialogType4Img == null) {
        break missingId;
      }

      id = R.id.dialog_type4_list;
      RecyclerView dialogType4List = ViewBindings.findChildViewById(rootView, R.id.dialog_type4_list);
      if (dialogType4List == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = ViewBindings.findChildViewById(rootView, R.id.user_action_title);
      if (userActionTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the field order cancel, list, title. The root must be a
      // ConstraintLayout or this cast throws.
      return new DialogListBinding((ConstraintLayout) rootView, dialogActionCancel, dialogType4List,
          userActionTitle);
    }
    // The label and this String share the name missingId. Java keeps labels and variables in
    // separate namespaces, so both are legal here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
