/*
 * Renders recommended books as grid cells with a center-cropped cover and a name, and identifies
 * each cell by book id.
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

public class SearchRecommendAdapter extends BaseQuickAdapter {

    SearchRecommendAdapter() {
        // Starts with an empty list of items for the book_grid_item layout.
        super(R.layout.book_grid_item, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        Book book = (Book) item;

        // Glide is given the row view's context rather than the adapter's.
        Context context = baseViewHolder.itemView.getContext();

        ImageView imageView = baseViewHolder.getView(R.id.book_item_cover);
        // No placeholder is set here, unlike the result list, so the cell stays blank until the
        // cover loads.
        Glide.with(context).load(book.cover)
                .apply(new RequestOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        baseViewHolder.setText(R.id.book_item_name, book.name);
    }

    @Override
    public long getItemId(int position) {
        Book book = (Book) getItem(position);
        return book.id;
    }
}
