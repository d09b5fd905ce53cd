/*
 * Draws bookshelf entries in one of two layouts chosen by the viewType field: grid cells when it
 * is 2, list rows when it is 1. The grid branch shows the name, update badge, selection shadow and
 * last-read chapter. The list branch shows the newest or last-read chapter, a status text and a
 * relative time. onBindViewHolder sends view types 0 to 2 to bindItem, and setNewData replaces the
 * data with a copy before a full redraw.
 */
package com.norleren.comic.app.component.bookshelf.shelf;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.app.component.bookrecommend.bookstore.widget.UpdateBadgeSpan;
import com.norleren.comic.app.component.bookshelf.AbsSelectAdapter;
import com.norleren.comic.app.util.DateFormatUtil;
import com.norleren.comic.domain.model.Book;
import com.norleren.comic.domain.model.BookAndExt;

import dmw.comicworld.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShelfAdapter extends AbsSelectAdapter {

  /**
   * 2 selects grid binding and layout, 1 the list ones. Every default row reports this value as
   * its view type.
   */
  private int viewType = 2;

  public ShelfAdapter() {
    super();
  }

  @Override
  public final void bindItem(BaseViewHolder helper, BookAndExt entry) {
    Book book = entry.book;
    ImageView cover = helper.getView(R.id.book_item_cover);
    // The update marker shows only when updateState is 1, and the shadow overlay marks
    // multi-select mode.
    if (viewType == 2) {
      helper.setText(R.id.book_item_name, book.name)
          .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id))
          .setVisible(R.id.book_item_update, entry.updateState == 1)
          .setVisible(R.id.book_item_shadow, multiSelect);

      Glide.with(mContext)
          .load(book.cover)
          .apply(new RequestOptions().placeholder(R.drawable.default_cover))
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(cover);
      // An empty or null last-read title shows the not-read text instead of a formatted one.
      helper.setText(R.id.book_item_chapter,
          TextUtils.isEmpty(entry.lastReadChapterTitle) ? mContext.getString(R.string.shelf_status_no_read)
              : String.format(mContext.getString(R.string.shelf_history_already_reading), entry.lastReadChapterTitle));

    } else {
      // The chapter text set here is overwritten by each case below.
      helper.setText(R.id.book_item_name, book.name)
          .setText(R.id.book_item_chapter,
              TextUtils.isEmpty(book.latestChapterTitle) ? "" : String.format(mContext.getString(R.string.shelf_history_new_update), book.latestChapterTitle));

      ImageView cove = helper.getView(R.id.book_item_cover);
      Glide.with(mContext)
          .load(book.cover)
          .apply(new RequestOptions().placeholder(R.drawable.default_cover))
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(cove);
      // Three cases. With an update pending, the row shows the latest chapter, a badge and the
      // update time. With a last-read chapter, it shows that chapter, a read status and the read
      // time. Otherwise it shows the latest chapter, an added status and an empty time.
      if (entry.updateState == 1) {
        // Both times are parsed with the same pattern. Relative time uses minute resolution, so a
        // time five minutes before now reads as minutes ago rather than seconds.
        long time = DateFormatUtil.parse(book.updateTime, "yyyy-MM-dd HH:mm:ss");
        SpannableString string = new SpannableString(mContext.getString(R.string.shelf_history_updatei_hint));
        // The span covers the whole hint string, so the badge wraps all of its text.
        string.setSpan(new UpdateBadgeSpan(), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.book_item_chapter, String.format(mContext.getString(R.string.shelf_history_new_update), book.latestChapterTitle))
            .setText(R.id.book_item_status, string)
            .setText(R.id.book_item_time,
                DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
      } else {
        // 没有书籍更新
        if (!TextUtils.isEmpty(entry.lastReadChapterTitle)) {
          long time = DateFormatUtil.parse(entry.readTime, "yyyy-MM-dd HH:mm:ss");
          helper.setText(R.id.book_item_chapter, String.format(mContext.getString(R.string.shelf_history_chapter_has_reading), entry.lastReadChapterTitle))
              .setText(R.id.book_item_status, mContext.getString(R.string.shelf_history_chapter_has_readed))
              .setText(R.id.book_item_time,
                  DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        } else {
          helper.setText(R.id.book_item_chapter, String.format(mContext.getString(R.string.shelf_history_new_update), book.latestChapterTitle))
              .setText(R.id.book_item_status, mContext.getString(R.string.shelf_history_book_add))
              .setText(R.id.book_item_time, "");
        }
      }
    }
  }

  @Override public long getItemId(int position) {
    return mData.get(position).book.id;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    BaseViewHolder viewHolder = (BaseViewHolder) holder;
    // Payloads are ignored; every bind runs the full bindItem.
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

  @Override public int getDefItemViewType(int position) {
    return viewType;
  }

  @Override public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    // The field, not the viewType parameter, picks the layout. Any value other than 1 inflates the
    // grid item.
    return createBaseViewHolder(parent,
        this.viewType == 1 ? R.layout.book_list_item : R.layout.book_grid_item);
  }

  @Override public void setNewData(List<BookAndExt> data) {
    // The list is copied; null yields an empty list.
    mData =  data == null ? new ArrayList<>() : new ArrayList<>(data);
    notifyDataSetChanged();
  }
}
