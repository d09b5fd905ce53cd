/*
 * Holds the views of one comic row in the store list, so an adapter can fill the cover, name, sub
 * message, label, chapter count, last chapter title, read count and the cover's aspect-ratio frame
 * without looking them up again.
 */
package dmw.comicworld.app.component.bookstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.comicworld.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.store_item_comic_cover)
    ImageView cover;
    @BindView(R.id.store_item_comic_name)
    TextView name;
    @BindView(R.id.store_item_comic_sub_msg)
    TextView subName;
    @BindView(R.id.store_item_comic_label)
    TextView label;
    @BindView(R.id.store_item_comic_chapter_count)
    TextView chapterCount;
    @BindView(R.id.store_item_comic_last_chapter)
    TextView lastChapterTitle;
    @BindView(R.id.store_item_comic_cover_layout)
    AspectRatioLayout mCoverLayout;
    @BindView(R.id.store_item_comic_read_count)
    TextView readNum;

    StoreBookHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills every @BindView field from itemView, and each lookup is a
        // required one, so a row layout that lacks one of these ids throws here.
        ButterKnife.bind(this, itemView);
    }
}
