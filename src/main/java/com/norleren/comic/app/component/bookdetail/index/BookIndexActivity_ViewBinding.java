/*
 * Connects the index activity's view fields to the views in its layout and releases them again.
 * The constructor looks up each field by id under the given root and checks its type. unbind sets
 * the fields back to null and may run only once.
 */
package com.norleren.comic.app.component.bookdetail.index;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

import elritix.io.component.widget.FastScroller;
import elritix.io.component.widget.IconTextView;

public class BookIndexActivity_ViewBinding implements Unbinder {

  private BookIndexActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set.
   */
  public BookIndexActivity_ViewBinding(BookIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookIndexActivity_ViewBinding(BookIndexActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when a view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIndexList = Utils.findRequiredViewAsType(source, R.id.book_index_list, "field 'mIndexList'", RecyclerView.class);
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.book_index_sort, "field 'mSortView'", IconTextView.class);
    target.mDownloadView =
        Utils.findRequiredViewAsType(source, R.id.book_index_download, "field 'mDownloadView'", IconTextView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", FastScroller.class);
  }

  @Override public void unbind() {
    BookIndexActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIndexList = null;
    target.mSortView = null;
    target.mDownloadView = null;
    target.mFastScroller = null;
  }
}
