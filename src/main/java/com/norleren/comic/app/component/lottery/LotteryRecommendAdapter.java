/*
 * Shows recommended books in the lottery grid: each item gets the book's name and its cover loaded
 * by Glide, with a default cover while loading or when no image arrives; item ids come from the
 * book's id.
 */
package com.norleren.comic.app.component.lottery;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;


import java.util.ArrayList;

public class LotteryRecommendAdapter extends BaseQuickAdapter {

    public LotteryRecommendAdapter() {
        super(R.layout.store_item_book_1, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // The adapter is untyped, so every item passed in must be a Book or this cast throws
        // ClassCastException.
        Book item = (Book) o;
        helper.setText(R.id.store_item_book_name, item.name);
        Glide.with(mContext)
                .load(item.cover)
                .apply(new RequestOptions().placeholder(R.drawable.default_cover))
                .into((ImageView) helper.getView(R.id.store_item_book_cover));
    }

    @Override
    public long getItemId(int position) {
        Book book = (Book) mData.get(position);
        return book.id;
    }
}
