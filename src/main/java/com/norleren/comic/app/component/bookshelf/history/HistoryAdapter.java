/*
 * Draws reading-history rows for BookAndExt entries: name, chapter count, last-read chapter, cover
 * and selection state, using selectedIds and multiSelect from AbsSelectAdapter. Binding goes
 * through onBindViewHolder to bindItem for view types 0 to 2. Default rows always report type 2
 * and inflate item_history_list. setNewData replaces the data with a copy and redraws all rows.
 */
package com.norleren.comic.app.component.bookshelf.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.app.component.bookshelf.AbsSelectAdapter;
import com.norleren.comic.domain.model.Book;
import com.norleren.comic.domain.model.BookAndExt;

import dmw.comicworld.app.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends AbsSelectAdapter {

  public HistoryAdapter() {
    super();
  }

  @Override
  public long getItemId(int position) {
    // The item id is the book id of the entry at that position.
    return mData.get(position).book.id;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // Payloads are ignored; every bind redraws the whole row.
    BaseViewHolder viewHolder = (BaseViewHolder) holder;
    switch (getItemViewType(position)) {
      case 0:
      case 1:
      case 2:
        bindItem(viewHolder, getEntry(position));
        break;
      default:
        break;
    }
  }

  @Override
  public int getDefItemViewType(int i) {
    return 2;
  }

  @Override
  public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, R.layout.item_history_list);
  }

  @Override
  public final void bindItem(BaseViewHolder helper, BookAndExt entry) {
    // A null entry or holder leaves the row as it was.
    if (entry == null || helper == null) {
      return;
    }
    Book book = entry.book;

    // chapterCount is turned into a string before formatting, e.g. 42 fills the hint as "42". The
    // checkbox and continue control swap visibility with multiSelect.
    helper.setText(R.id.book_item_name, book.name)
        .setText(
            R.id.book_item_desc,
            String.format(mContext.getString(R.string.shelf_history_chapter_hint), String.valueOf(book.chapterCount))
        )
        .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id))
        .setVisible(R.id.book_item_checkbox, multiSelect)
        .setVisible(R.id.book_item_continue, !multiSelect)
        .setText(R.id.book_item_progress, String.format(mContext.getString(R.string.shelf_status_last_read), entry.lastReadChapterTitle));
    ImageView cover = helper.getView(R.id.book_item_cover);
    Glide.with(mContext)
        .load(book.cover)
        .apply(new RequestOptions().placeholder(R.drawable.default_cover))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(cover);
  }

  @Override public void setNewData(List<BookAndExt> data) {
    // The list is copied; null yields an empty list.
    mData =  data == null ? new ArrayList<>() : new ArrayList<>(data);
    notifyDataSetChanged();
  }
}
