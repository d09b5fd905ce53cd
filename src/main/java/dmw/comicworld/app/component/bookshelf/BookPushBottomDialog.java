/*
 * Shows books in a bottom sheet as a three-column grid, lets the user tick books into a set of
 * ids, and hands that set to a presenter when Add is tapped. Views are bound and the presenter is
 * created in onCreateView; onViewCreated then builds the adapter, wires the close, add and
 * item-tap handlers, and subscribes to the presenter's message stream, so it relies on the
 * presenter already existing. Every message from the presenter is shown as a toast and closes the
 * sheet. The adapter starts with an empty list and the selection lives inside it.
 */
package dmw.comicworld.app.component.bookshelf;

import com.jakewharton.rxbinding2.view.RxView;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.domain.model.Book;
import com.norleren.comic.presentation.book.push.BookPushPresenter;
import com.norleren.comic.presentation.book.push.PresenterProvider;

import dmw.comicworld.app.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Set;

public class BookPushBottomDialog extends BottomSheetDialogFragment {
    @BindView(R.id.book_push_add)
    Button mAdd;
    @BindView(R.id.book_push_close)
    View mClose;
    @BindView(R.id.book_push_list)
    RecyclerView mRecyclerView;
    BookPushAdapter adapter;
    private BookPushPresenter presenter;

    /**
     * Passes the adapter's own selection set; the sheet stays open until the presenter emits a
     * message.
     */
    private void onAddClick(Object o) {
        this.presenter.addBooks(this.adapter.selectedIds);
    }

    private void onCloseClick(Object o) {
        super.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Lets a tap outside the sheet cancel it, in addition to the close button.
        onCreateDialog.setCanceledOnTouchOutside(true);
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_book_push, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // Must run before onViewCreated, which subscribes to presenter.messages; swapping the
        // order would dereference a null presenter.
        this.presenter = PresenterProvider.create(AppComponent.repository());
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adapter = new BookPushAdapter();
        // Three books per row; setHasFixedSize below tells the RecyclerView that item changes
        // won't resize it.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setAdapter(this.adapter);
        // Clicks are observed on the main thread because the handlers touch views and dismiss the
        // dialog.
        RxView.clicks(this.mClose).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCloseClick);
        RxView.clicks(this.mAdd).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAddClick);
        this.mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Toggle the tapped book in the selection and redraw only that item
                BookPushAdapter pushAdapter = BookPushBottomDialog.this.adapter;
                Book book = (Book) pushAdapter.getItem(position);
                // A tap flips membership: with {3} selected, tapping book 3 leaves {}, and tapping
                // book 5 gives {3, 5}.
                if (pushAdapter.selectedIds.contains(book.id)) {
                    pushAdapter.selectedIds.remove(book.id);
                } else {
                    pushAdapter.selectedIds.add(book.id);
                }
                // Rebinds only the tapped item; convert reads selectedIds again, so its checkbox
                // follows the new selection.
                pushAdapter.notifyItemChanged(position, Integer.valueOf(position));
            }
        });
        // hide() exposes the stream without its source type; each message shows a toast and
        // dismisses the sheet.
        this.presenter.messages.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showToast);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    // Shows the presenter's message and closes the dialog
    public void showToast(String message) {
        // Any message, whatever it says, ends the dialog right after it is shown.
        ToastUtils.show(getContext(), message);
        super.dismiss();
    }

    /**
     * Grid adapter whose selection is a set of book ids; ArraySet ignores duplicate adds.
     */
    final class BookPushAdapter extends BaseQuickAdapter {
        Set<Integer> selectedIds;

        BookPushAdapter() {
            // Uses book_grid_item for each cell and starts with an empty list.
            super(R.layout.book_grid_item, new ArrayList());
            this.selectedIds = new ArraySet<>();
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, Object item) {
            Book book = (Book) item;
            // The checkbox is always visible here, and its checked state comes from selectedIds on
            // every bind.
            baseViewHolder.setText(R.id.book_item_name, book.name).setChecked(R.id.book_item_checkbox, this.selectedIds.contains(book.id)).setVisible(R.id.book_item_checkbox, true);
            ImageView imageView = baseViewHolder.getView(R.id.book_item_cover);
            // Shows default_cover until the cover image has loaded.
            Glide.with(this.mContext).load(book.cover).apply(new RequestOptions().placeholder(R.drawable.default_cover)).into(imageView);
        }
    }
}
