package com.norleren.comic.app.component.bookdetail.description;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.widget.ExpandableTextView;

public class DescriptionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Section header row; its code 4 selects the single-title layout.
     */
    public static final class TitleEntity implements MultiItemEntity {
        public final String title;

        public TitleEntity(String title) {
            this.title = title;
        }

        @Override
        public final int getItemType() {
            return 4;
        }
    }

    /**
     * Book cell; code 5 is the only type given a one-span cell in the grid.
     */
    public static final class BookEntity implements MultiItemEntity {
        public Book book;

        public BookEntity(Book book) {
            this.book = book;
        }

        @Override
        public final int getItemType() {
            return 5;
        }
    }

    /**
     * Description block, with the read and vote counts already formatted as strings; code 0.
     */
    public static final class DescriptionEntity implements MultiItemEntity {
        String description;
        String readNum;
        String voteNum;

        public DescriptionEntity(String description, String readNum, String voteNum) {
            this.description = description;
            this.readNum = readNum;
            this.voteNum = voteNum;
        }

        @Override
        public final int getItemType() {
            return 0;
        }
    }

    public static final class CopyrightEntity implements MultiItemEntity {
        public final String text;

        public CopyrightEntity(String text) {
            this.text = text;
        }

        @Override
        public final int getItemType() {
            return 9;
        }
    }

    /**
     * Starts with an empty mutable list; the base adapter supplies the items later.
     */
    public DescriptionAdapter() {
        this(new ArrayList<MultiItemEntity>());
    }

    private DescriptionAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(0, R.layout.cw_book_list_item_desc);
        addItemType(4, R.layout.cw_list_item_title_1);
        addItemType(5, R.layout.cw_book_grid_item_2);
        addItemType(9, R.layout.cw_list_item_copyright);

        // The lambda forwards to resolveSpanSize, so the item type alone decides span widths.
        setSpanSizeLookup((gridLayoutManager, position) -> resolveSpanSize(gridLayoutManager, position));
    }

    /**
     * Returns how many grid spans an item occupies. If the grid has three spans, a book cell takes
     * one so three books share a row, while any other type takes three and fills the row.
     */
    private int resolveSpanSize(GridLayoutManager gridManager, int position) {
        switch (getItemViewType(position)) {
            case 5:
                return 1;
            default:
                return 3;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        Context context = holder.itemView.getContext();
        switch (holder.getItemViewType()) {
            case 0:
                DescriptionEntity entity = (DescriptionEntity) item;
                String desc = entity.description;
                String readNum = entity.readNum;
                String voteNum = entity.voteNum;

                ExpandableTextView tvContent = holder.getView(R.id.cw_book_detail_desc);
                View tvMore = holder.getView(R.id.cw_book_detail_desc_tip);
                tvContent.collapsedViews.add(tvMore);
                tvContent.setText(desc);

                holder.setText(R.id.detail_read_num, readNum)
                        .setText(R.id.detail_vote_num, voteNum);

                // Registers the description view for the base adapter's child-click callback, so a
                // tap on it reaches the adapter's item-child click listener.
                holder.addOnClickListener(R.id.cw_book_detail_desc);
                break;
            case 4:
                holder.setText(R.id.list_item_title, ((TitleEntity) item).title);
                break;
            case 5:
                Book book = ((BookEntity) item).book;

                ImageView cover = holder.getView(R.id.book_item_cover);

                // Loads the cover with a cross-fade and shows the placeholder while loading. It
                // shows the default cover if the load fails, and centre-crops the image into the
                // view.
                Glide.with(holder.itemView.getContext())
                        .load(book.cover)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_cover_placeholder)
                                .error(R.drawable.default_cover)
                                .centerCrop())
                        .into(cover);

                holder.setText(R.id.book_item_name, book.name);
                break;
            case 9:
                String copyright = ((CopyrightEntity) item).text;
                String org = copyright.isEmpty() ? context.getString(R.string.copyright_organization) : copyright;
                String text = context.getString(R.string.book_copyright_hint, org);
                holder.setText(R.id.item_copyright, text);
                break;
            default:
                break;
        }
    }
}
