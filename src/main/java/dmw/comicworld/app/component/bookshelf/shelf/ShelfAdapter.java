/*
 * Adapter for the bookshelf grid of book entries, showing name, cover, selection state, an update
 * badge and a select-mode shadow. layoutType serves as the default view type and also gates
 * binding; it starts at 2 and nothing here changes it. Item ids are book ids, and setNewData keeps
 * a copy of the list.
 */
package dmw.comicworld.app.component.bookshelf.shelf;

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

public class ShelfAdapter extends AbsSelectAdapter {
    /**
     * Starts at 2, the only value for which bindSelectableItem draws anything.
     */
    private int layoutType = 2;

    @Override
    public final void bindSelectableItem(BaseViewHolder baseViewHolder, BookAndExt bookAndExt) {
        // Requires a non-null entry and holder; both are used without a null check.
        assert bookAndExt != null;
        Book book = bookAndExt.book;
        // Any other layoutType leaves the row unbound.
        if (this.layoutType == 2) {
            // The badge appears only when updateState is 1, and the shadow only in select mode.
            baseViewHolder.setText(R.id.book_item_name, book.name).setChecked(R.id.book_item_checkbox, this.selectedIds.contains(Integer.valueOf(book.id))).setVisible(R.id.book_item_update, bookAndExt.updateState == 1).setVisible(R.id.book_item_shadow, this.selectMode);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_cover);
            ImageView imageView = baseViewHolder.getView(R.id.book_item_cover);
            Glide.with(this.mContext).load(book.cover).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        }
    }

    @Override
    public int getDefItemViewType(int i) {
        // Returns layoutType, so every row gets the same view type, which onBindViewHolder binds
        // when it is 0 to 2.
        return this.layoutType;
    }

    @Override
    public long getItemId(int i) {
        // Stable ids come from the book id.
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
        return createBaseViewHolder(viewGroup, R.layout.cw_shelf_grid_item);
    }

    @Override
    public void setNewData(List<BookAndExt> list) {
        // Null clears the data, while a non-null list is copied before every row is redrawn.
        if (list == null) {
            this.mData = new ArrayList();
        } else {
            this.mData = new ArrayList(list);
        }
        notifyDataSetChanged();
    }
}
