/*
 * Renders each read-log entry as one list row with name, intro, formatted progress and cover
 * image. Rows are identified by the book's id.
 */
package com.norleren.comic.app.component.readlog;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.BookAndExt;

import dmw.comicworld.app.R;

import java.util.ArrayList;

public class ReadLogAdapter extends BaseQuickAdapter {

    ReadLogAdapter() {
        // Starts with an empty list. ReadLogActivity fills it later with setNewData.
        super(R.layout.book_list_item_3, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items are assumed to be BookAndExt; any other type fails the cast.
        BookAndExt bookAndExt = (BookAndExt) item;
        baseViewHolder.setText(R.id.book_item_name, bookAndExt.book.name)
                .setText(R.id.book_item_desc, bookAndExt.book.intro)
                .setText(R.id.book_item_progress, String.format(this.mContext.getString(R.string.read_log_progress), bookAndExt.progress));
        // The default cover shows until the image loads, then Glide cross-fades to it.
        Glide.with(this.mContext).load(bookAndExt.book.cover).apply(new RequestOptions().placeholder(R.drawable.default_cover)).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) baseViewHolder.getView(R.id.book_item_cover));
    }

    @Override
    public long getItemId(int position) {
        BookAndExt bookAndExt = (BookAndExt) this.mData.get(position);
        return bookAndExt.book.id;
    }
}
