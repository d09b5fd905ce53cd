/*
 * Connects the index fragment's four view fields to views under the fragment's root view and
 * releases them again. Each lookup checks the view's id and type. unbind clears the fields once
 * and throws if called a second time.
 */
package com.norleren.comic.app.component.bookdetail.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

import elritix.io.component.widget.FastScroller;
import elritix.io.component.widget.IconTextView;

public class BookIndexFragment_ViewBinding implements Unbinder {

  private BookIndexFragment target;

  /**
   * source is the root view the fragment inflated, and no toolbar is looked up here.
   */
  public BookIndexFragment_ViewBinding(BookIndexFragment target, View source) {
    this.target = target;

    target.mIndexList = Utils.findRequiredViewAsType(source, R.id.book_index_list, "field 'mIndexList'", RecyclerView.class);
    target.mSortView = Utils.findRequiredViewAsType(source, R.id.book_index_sort, "field 'mSortView'", IconTextView.class);
    target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.book_index_download, "field 'mDownloadView'", IconTextView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'mFastScroller'", FastScroller.class);
  }

  @Override public void unbind() {
    BookIndexFragment target = this.target;
    // Because target is set to null next, any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexList = null;
    target.mSortView = null;
    target.mDownloadView = null;
    target.mFastScroller = null;
  }
}
