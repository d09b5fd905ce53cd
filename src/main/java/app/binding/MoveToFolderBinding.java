/*
 * Binds a dialog layout with add, cancel and close controls and a RecyclerView list, under a
 * ConstraintLayout root. bind requires seven children by id, in a fixed order, and keeps four of
 * them. It throws a NullPointerException naming the first id it cannot find. getRoot returns the
 * root layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoveToFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogMoveToFolderAdd;

  @NonNull
  public final AppCompatTextView dialogMoveToFolderCancel;

  @NonNull
  public final AppCompatImageView dialogMoveToFolderClose;

  @NonNull
  public final RecyclerView dialogMoveToFolderRv;

  /**
   * Stores the four kept views; the divider, first view and title that bind checks are not
   * parameters and are not kept.
   */
  public MoveToFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogMoveToFolderAdd,
      @NonNull AppCompatTextView dialogMoveToFolderCancel,
      @NonNull AppCompatImageView dialogMoveToFolderClose,
      @NonNull RecyclerView dialogMoveToFolderRv) {
    this.rootView = rootView;
    this.dialogMoveToFolderAdd = dialogMoveToFolderAdd;
    this.dialogMoveToFolderCancel = dialogMoveToFolderCancel;
    this.dialogMoveToFolderClose = dialogMoveToFolderClose;
    this.dialogMoveToFolderRv = dialogMoveToFolderRv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToFolderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that returned null.
    int id;
    missingId: {
      id = R.id.dialog_move_to_folder_add;
      ConstraintLayout dialogMoveToFolderAdd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderAdd == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_cancel;
      // Cast to AppCompatTextView, so a plain TextView with this id would throw ClassCastException
      // rather than the missing-view error.
      AppCompatTextView dialogMoveToFolderCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderCancel == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_close;
      AppCompatImageView dialogMoveToFolderClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderClose == null) {
        break missingId;
      }

      // The divider, first view and title lookups only prove these views exist; removing any of
      // them from the layout makes bind throw, though the binding never uses them.
      id = R.id.dialog_move_to_folder_diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_rv;
      // The list is kept as a plain RecyclerView, so callers attach their own adapter and layout
      // manager through this field.
      RecyclerView dialogMoveToFolderRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderRv == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_title;
      AppCompatTextView dialogMoveToFolderTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast comes last.
      return new MoveToFolderBinding((ConstraintLayout) rootView, dialogMoveToFolderAdd,
          dialogMoveToFolderCancel, dialogMoveToFolderClose, dialogMoveToFolderRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
