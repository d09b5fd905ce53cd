/*
 * Adapter for the reading-history grid of book entries, drawing name, cover, selection state, an
 * update badge and a select-mode shadow. Selection state and mode come from AbsSelectAdapter, item
 * ids are book ids, and view types 0 to 2 are routed to bindSelectableItem. setNewData swaps in a
 * copy of the given list.
 */
package dmw.comicworld.app.component.bookshelf.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.Book;
import com.norleren.comic.domain.model.BookAndExt;

import dmw.comicworld.app.R;
import dmw.comicworld.app.component.bookshelf.AbsSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends AbsSelectAdapter {
    @Override
    public final void bindSelectableItem(BaseViewHolder baseViewHolder, BookAndExt bookAndExt) {
        // A null entry or holder binds nothing and leaves the recycled views as they were.
        if (bookAndExt != null) {
            Book book = bookAndExt.book;
            if (baseViewHolder != null) {
                // The badge shows only when updateState equals 1, and the shadow only in select
                // mode; the checkbox's checked state is set here but not its visibility.
                baseViewHolder.setText(R.id.book_item_name, book.name).setChecked(R.id.book_item_checkbox, this.selectedIds.contains(Integer.valueOf(book.id))).setVisible(R.id.book_item_update, bookAndExt.updateState == 1).setVisible(R.id.book_item_shadow, this.selectMode);
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_cover);
                ImageView imageView = baseViewHolder.getView(R.id.book_item_cover);
                Glide.with(this.mContext).load(book.cover).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            }
        }
    }

    @Override
    public int getDefItemViewType(int i) {
        // Always 2, so every row goes through bindSelectableItem.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        // Uses the book id as the stable item id.
        return this.mData.get(i).book.id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        BaseViewHolder castViewHolder = (BaseViewHolder) viewHolder;
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0 || itemViewType == 1 || itemViewType == 2) {
            bindSelectableItem(castViewHolder, getBookshelfEntry(i));
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        return createBaseViewHolder(viewGroup, R.layout.cw_history_grid_item);
    }

    @Override
    public void setNewData(List<BookAndExt> list) {
        // Null yields an empty list; otherwise a copy is kept, and all rows are redrawn.
        if (list == null) {
            this.mData = new ArrayList();
        } else {
            this.mData = new ArrayList(list);
        }
        notifyDataSetChanged();
    }
}
