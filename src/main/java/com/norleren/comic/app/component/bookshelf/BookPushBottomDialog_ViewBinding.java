/*
 * Fills the dialog's three view fields from the inflated layout and clears them again on unbind.
 * Each lookup is a required one, so a layout missing an id fails at construction with the field
 * name in the message.
 */
package com.norleren.comic.app.component.bookshelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class BookPushBottomDialog_ViewBinding implements Unbinder {
  private BookPushBottomDialog target;

  public BookPushBottomDialog_ViewBinding(BookPushBottomDialog target, View source) {
    this.target = target;

    target.mAdd = Utils.findRequiredViewAsType(source, R.id.book_push_add, "field 'mAdd'", Button.class);
    target.mClose = Utils.findRequiredView(source, R.id.book_push_close, "field 'mClose'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_push_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookPushBottomDialog target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
    target.mClose = null;
    target.mRecyclerView = null;
  }
}
