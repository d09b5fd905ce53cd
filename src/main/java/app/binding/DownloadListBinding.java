/*
 * Binds a download-list screen whose root is a CoordinatorLayout, made of a toolbar, a
 * RecyclerView with a status layout, and a selection area holding a select-all checkbox, a delete
 * checkbox and a delete view. bind resolves nine child views in sequence and keeps eight of them
 * in fields alongside the root. It aborts with a NullPointerException that names the first ID it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;


public final class DownloadListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Filled from the view with ID download_delete_checkbox; the field name drops the download
   * prefix.
   */
  public final AppCompatCheckBox deleteCheckbox;

  public final RecyclerView downloadList;

  public final StatusLayout downloadListState;

  public final AppCompatCheckBox selectAll;

  public final FrameLayout selectAllGroup;

  public final ConstraintLayout selectGroup;

  public final FrameLayout taskDelete;

  public final Toolbar toolbar;

  /**
   * Nine parameters come in an order unrelated to the fields, and two FrameLayouts and two
   * AppCompatCheckBoxes are among them, so swapping either pair still compiles but binds the wrong
   * view.
   */
  public DownloadListBinding(FrameLayout selectAllGroup, FrameLayout taskDelete,
      AppCompatCheckBox deleteCheckbox, AppCompatCheckBox selectAll, Toolbar toolbar,
      ConstraintLayout selectGroup, CoordinatorLayout rootView, RecyclerView downloadList,
      StatusLayout downloadListState) {
    this.rootView = rootView;
    this.deleteCheckbox = deleteCheckbox;
    this.downloadList = downloadList;
    this.downloadListState = downloadListState;
    this.selectAll = selectAll;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.taskDelete = taskDelete;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so when several views are absent the error
      // names the alphabetically earliest.
      id = R.id.download_delete_checkbox;
      AppCompatCheckBox downloadDeleteCheckbox =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (downloadDeleteCheckbox == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.download_list_state;
      StatusLayout downloadListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadListState == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      FrameLayout selectAllGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.task_delete;
      FrameLayout taskDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar must be present for bind to succeed, though the binding keeps no field for it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException unless the layout's root is a
      // CoordinatorLayout.
      return new DownloadListBinding(selectAllGroup, taskDelete, downloadDeleteCheckbox,
          selectAll, toolbar, selectGroup, (CoordinatorLayout) rootView, downloadList,
          downloadListState);
    }
    // For example, with every view present except select_group, the chain breaks at that step with
    // id set to its ID, and the message ends with the resource name of select_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
