/*
 * Draws download-log rows for BookAndExt entries: name, cover, checkbox, and a coloured progress
 * line taken from the entry's DownloadStatus. Selection state (selectedIds, multiSelect) and
 * getEntry come from AbsSelectAdapter. onBindViewHolder sends view types 0 to 2 to bindItem.
 * getDefItemViewType returns 2 for every position, and default holders use item_download_log_list.
 * setNewData swaps in a copy of the list and redraws everything.
 */
package com.norleren.comic.app.component.bookshelf.downloadlog;

import android.graphics.Color;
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
import com.norleren.comic.domain.model.DownloadStatus;

import dmw.comicworld.app.R;

import java.util.ArrayList;
import java.util.List;

public class DownLoadLogAdapter extends AbsSelectAdapter {

  public DownLoadLogAdapter() {
    super();
  }

  @Override
  public final void bindItem(BaseViewHolder helper, BookAndExt entry) {
    // A null entry or holder leaves the row untouched instead of throwing.
    if (entry == null || helper == null) {
      return;
    }
    Book book = entry.book;
    // In multi-select mode the checkbox shows and the continue control hides; outside it, the
    // reverse.
    helper.setText(R.id.book_item_name, book.name)
        .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id))
        .setVisible(R.id.book_item_checkbox, multiSelect)
        .setVisible(R.id.book_item_continue, !multiSelect);

    ImageView cover = helper.getView(R.id.book_item_cover);
    Glide.with(mContext)
        .load(book.cover)
        .apply(new RequestOptions().placeholder(R.drawable.default_cover))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(cover);

    DownloadStatus status = entry.downloadStatus;
    // Without a status, the progress line keeps whatever text and colour the recycled holder last
    // had.
    if (status == null) {
      return;
    }

    int st = status.state;
    String temp = "";
    // States 0 and 2 share the pause text and colour, 1 uses the downloading text, and 3 the
    // complete text. Each fills two counts, e.g. downloadedCount 3 and totalCount 10 go into the
    // format as 3 and 10.
    switch (st) {
      case 0:
        helper.setTextColor(R.id.book_item_progress, Color.parseColor("#E1526C"));
        temp = String.format(
            mContext.getString(R.string.download_status_pause_hint),
            status.downloadedCount,
            status.totalCount
        );
        break;
      case 1:
        helper.setTextColor(R.id.book_item_progress, Color.parseColor("#6ECE82"));
        temp = String.format(
            mContext.getString(R.string.download_status_downloading_hint),
            status.downloadedCount,
            status.totalCount
        );
        break;
      case 2:
        helper.setTextColor(R.id.book_item_progress, Color.parseColor("#E1526C"));
        temp = String.format(
            mContext.getString(R.string.download_status_pause_hint),
            status.downloadedCount,
            status.totalCount
        );
        break;
      case 3:
        helper.setTextColor(R.id.book_item_progress, Color.parseColor("#999999"));
        temp = String.format(
            mContext.getString(R.string.download_status_complete_hint),
            status.downloadedCount,
            status.totalCount
        );
        break;
      default:
        // An unknown state returns before setText, so the colour is not changed and the old text
        // stays.
        return;
    }
    helper.setText(R.id.book_item_progress, temp);
  }

  @Override
  public long getItemId(int position) {
    // The item id is the book id of the entry at that position.
    return mData.get(position).book.id;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // Payloads are ignored, so partial refreshes still run the full bindItem; view types outside 0
    // to 2 are not bound here.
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
  public int getDefItemViewType(int position) {
    return 2;
  }

  @Override
  public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, R.layout.item_download_log_list);
  }

  @Override public void setNewData(List<BookAndExt> data) {
    // The list is copied, so later edits to the caller's list do not reach the adapter; null
    // becomes an empty list.
    mData =  data == null ? new ArrayList<>() : new ArrayList<>(data);
    notifyDataSetChanged();
  }

}
