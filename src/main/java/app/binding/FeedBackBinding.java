/*
 * Binds a screen whose CoordinatorLayout root holds a toolbar, a type list with its title, a text
 * input with a count label, an image list with its own count label, and a submit view. bind checks
 * nine children in order and keeps eight of them; the add-image title must exist but is not
 * stored. Any missing child ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class FeedBackBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView imgGrid;

  @NonNull
  public final TextView imgGridCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView typeGridGroup;

  @NonNull
  public final TextView typeTitle;

  /**
   * Stores the given views as they are; bind is the path that guarantees none of them is null.
   */
  public FeedBackBinding(@NonNull CoordinatorLayout root, @NonNull TextView editCount,
      @NonNull AppCompatEditText editInput, @NonNull TextView submit,
      @NonNull RecyclerView imgGrid, @NonNull TextView imgGridCount, @NonNull Toolbar toolbar,
      @NonNull RecyclerView typeGridGroup, @NonNull TextView typeTitle) {
    this.root = root;
    this.editCount = editCount;
    this.editInput = editInput;
    this.submit = submit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeGridGroup = typeGridGroup;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Each lookup sets id first, then breaks out of the labeled block on null, so a single throw
   * statement can report whichever view failed. When all nine are present, the root is cast to
   * CoordinatorLayout and the wrapper is returned. The lookup order decides which view is reported
   * when several are missing; for example, feed_back_addimage_title is reported before toolbar.
   */
  @NonNull
  public static FeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked only to require the title; it is not passed to the constructor.
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle = ViewBindings.findChildViewById(rootView, R.id.feed_back_addimage_title);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      TextView editCount = ViewBindings.findChildViewById(rootView, R.id.feed_back_edit_count);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText editInput = ViewBindings.findChildViewById(rootView, R.id.feed_back_edit_input);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, R.id.feed_back_submit);
      if (submit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imgGrid = ViewBindings.findChildViewById(rootView, R.id.img_grid);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = ViewBindings.findChildViewById(rootView, R.id.img_grid_count);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_grid_group;
      RecyclerView typeGridGroup = ViewBindings.findChildViewById(rootView, R.id.type_grid_group);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, R.id.type_title);
      if (typeTitle == null) {
        break missingId;
      }

      return new FeedBackBinding((CoordinatorLayout) rootView, editCount, editInput, submit,
          imgGrid, imgGridCount, toolbar, typeGridGroup, typeTitle);
    }
    // Builds the message from the resource name, so the exception shows a readable ID instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
