/*
 * Shows the download log as a grid of book entries, each with name, cover, a checkbox in select
 * mode or a continue view otherwise, and a progress line whose text and colour follow the download
 * state. selectedIds and selectMode come from the base AbsSelectAdapter, and item ids are book
 * ids. setNewData replaces the whole list with a copy and redraws everything. onBindViewHolder
 * routes view types 0 to 2 to bindSelectableItem and ignores payloads.
 */
package dmw.comicworld.app.component.bookshelf.downloadlog;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.Book;
import com.norleren.comic.domain.model.BookAndExt;
import com.norleren.comic.domain.model.DownloadStatus;

import dmw.comicworld.app.R;
import dmw.comicworld.app.component.bookshelf.AbsSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownLoadLogAdapter extends AbsSelectAdapter {
    @Override
    public final void bindSelectableItem(BaseViewHolder baseViewHolder, BookAndExt bookAndExt) {
        // A null entry or holder binds nothing, so a recycled holder keeps its previous contents.
        if (bookAndExt != null) {
            Book book = bookAndExt.book;
            if (baseViewHolder != null) {
                // The checkbox and continue view are opposites: in select mode only the checkbox
                // shows, otherwise only the continue view.
                baseViewHolder.setText(R.id.book_item_name, book.name).setChecked(R.id.book_item_checkbox, this.selectedIds.contains(Integer.valueOf(book.id))).setVisible(R.id.book_item_checkbox, this.selectMode).setVisible(R.id.book_item_continue, !this.selectMode);
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_cover);
                ImageView imageView = baseViewHolder.getView(R.id.book_item_cover);
                Glide.with(this.mContext).load(book.cover).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
                DownloadStatus downloadStatus = bookAndExt.downloadStatus;
                // Without a download status the progress line is not touched and may still show a
                // recycled row's text.
                if (downloadStatus != null) {
                    // Progress text and colour depend on the download state
                    switch (downloadStatus.state) {
                        // States 0 and 2 share the same colour and pause hint; 1 uses the
                        // downloading hint, 3 the complete hint, and any other state leaves the
                        // line unchanged. Each hint is filled with downloadedCount then
                        // totalCount, so 3 and 10 fill its two placeholders in that order.
                        case 0:
                            baseViewHolder.setTextColor(R.id.book_item_progress, Color.parseColor("#E1526C"));
                            baseViewHolder.setText(R.id.book_item_progress, String.format(this.mContext.getString(R.string.download_status_pause_hint), new Object[]{Integer.valueOf(downloadStatus.downloadedCount), Integer.valueOf(downloadStatus.totalCount)}));
                            return;
                        case 1:
                            baseViewHolder.setTextColor(R.id.book_item_progress, Color.parseColor("#6ECE82"));
                            baseViewHolder.setText(R.id.book_item_progress, String.format(this.mContext.getString(R.string.download_status_downloading_hint), new Object[]{Integer.valueOf(downloadStatus.downloadedCount), Integer.valueOf(downloadStatus.totalCount)}));
                            return;
                        case 2:
                            baseViewHolder.setTextColor(R.id.book_item_progress, Color.parseColor("#E1526C"));
                            baseViewHolder.setText(R.id.book_item_progress, String.format(this.mContext.getString(R.string.download_status_pause_hint), new Object[]{Integer.valueOf(downloadStatus.downloadedCount), Integer.valueOf(downloadStatus.totalCount)}));
                            return;
                        case 3:
                            baseViewHolder.setTextColor(R.id.book_item_progress, Color.parseColor("#999999"));
                            baseViewHolder.setText(R.id.book_item_progress, String.format(this.mContext.getString(R.string.download_status_complete_hint), new Object[]{Integer.valueOf(downloadStatus.downloadedCount), Integer.valueOf(downloadStatus.totalCount)}));
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    @Override
    public int getDefItemViewType(int i) {
        // Always 2, which is one of the types onBindViewHolder binds.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the book, so stable-id lookups follow the book rather than its
        // position.
        return this.mData.get(i).book.id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        BaseViewHolder castViewHolder = (BaseViewHolder) viewHolder;
        int itemViewType = getItemViewType(i);
        // Types outside 0 to 2 are skipped, so rows of any other view type get no binding here.
        if (itemViewType == 0 || itemViewType == 1 || itemViewType == 2) {
            bindSelectableItem(castViewHolder, getBookshelfEntry(i));
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        return createBaseViewHolder(viewGroup, R.layout.item_download_log_list);
    }

    @Override
    public void setNewData(List<BookAndExt> list) {
        // A null list clears the adapter; otherwise the list is copied, so later changes to the
        // caller's list don't reach mData.
        if (list == null) {
            this.mData = new ArrayList();
        } else {
            this.mData = new ArrayList(list);
        }
        notifyDataSetChanged();
    }
}
