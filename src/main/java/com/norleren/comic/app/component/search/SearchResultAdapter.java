/*
 * Renders one search-result row per book, with cover, title, intro, category, author and serial
 * status. SearchFragment feeds it pages of books and reads items back for clicks.
 */
package com.norleren.comic.app.component.search;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseQuickAdapter {

    SearchResultAdapter() {
        // Starts empty; SearchFragment appends pages with addData.
        super(R.layout.item_search_result, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        Book book = (Book) item;
        Context context = baseViewHolder.itemView.getContext();

        ImageView imageView = baseViewHolder.getView(R.id.item_search_result_cover);
        // The default cover shows while the center-cropped image loads, then cross-fades in.
        Glide.with(context).load(book.cover)
                .apply(new RequestOptions().placeholder(R.drawable.default_cover).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        baseViewHolder.setText(R.id.item_search_result_title, book.name)
                .setText(R.id.item_search_result_desc, book.intro)
                .setText(R.id.item_search_result_category, book.category)
                .setText(R.id.item_search_result_author, book.author)
                .setText(R.id.item_search_result_status, context.getString(book.status == 1 ? R.string.search_serial_production : R.string.search_finished_production));
    }
}
