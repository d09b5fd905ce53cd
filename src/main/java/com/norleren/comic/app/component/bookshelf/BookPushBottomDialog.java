/*
 * Shows books in a three-column bottom sheet, lets the user tick books by tapping them, and hands
 * the ticked ids to a presenter when the add button is pressed. onCreateView inflates and binds
 * the views and creates the presenter, and onViewCreated then builds the adapter, wires the close,
 * add and item-tap handlers, and subscribes to the presenter's message stream. Selection lives
 * only in the adapter's selectedIds set, which the tap handler edits, convert reads to draw
 * checkboxes, and onAddClick passes on. Any message from the presenter is shown as a toast and
 * closes the sheet, and that subscription is disposed when the view is destroyed.
 */
package com.norleren.comic.app.component.bookshelf;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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

import java.util.ArrayList;
import java.util.Set;

public class BookPushBottomDialog extends BottomSheetDialogFragment {

  public BookPushBottomDialog() {}

  @BindView(R.id.book_push_add) Button mAdd;
  @BindView(R.id.book_push_close) View mClose;
  @BindView(R.id.book_push_list) RecyclerView mRecyclerView;
  private BookPushPresenter presenter;
  private Disposable messagesSubscription;
  BookPickAdapter adapter;

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // A tap outside the sheet cancels the dialog, so the user can leave without pressing close.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_book_push, container, false);
    // Binding must happen before onViewCreated, which dereferences mAdd, mClose and mRecyclerView.
    ButterKnife.bind(this, view);
    // The presenter is created here so that it already exists when onViewCreated subscribes to
    // presenter.messages.
    presenter = PresenterProvider.create(AppComponent.repository());
    return view;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new BookPickAdapter();
    // Three books per row; the grid cell layout is the one the inner adapter inflates.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(adapter);

    // Close only dismisses; nothing is sent to the presenter.
    RxView.clicks(this.mClose)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> onCloseClick(o));
    // Add does not dismiss by itself; the sheet closes once the presenter emits a message through
    // messagesSubscription.
    RxView.clicks(this.mAdd)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> onAddClick(o));

    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // toggle the selection of the tapped book
        BookPickAdapter pickAdapter = BookPushBottomDialog.this.adapter;
        Book book = pickAdapter.getItem(position);
        // Tapping toggles membership: if book id 7 is absent it is added and the checkbox turns
        // on, and a second tap removes 7 again.
        if (pickAdapter.selectedIds.contains(book.id)) {
          pickAdapter.selectedIds.remove(book.id);
        } else {
          pickAdapter.selectedIds.add(book.id);
        }
        // Only the tapped cell is rebound, so convert redraws its checkbox from the updated set
        // without refreshing the whole grid.
        pickAdapter.notifyItemChanged(position, Integer.valueOf(position));
      }
    });
    // hide() hands the observer a plain Observable rather than the presenter's own stream object,
    // and observeOn puts the toast and dismiss on the main thread.
    messagesSubscription = presenter.messages
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Consumer<String>) this::onPushResult);
  }

  @Override public void onDestroyView() {
    // The null check makes a second call, or a call before any subscription was made, do nothing.
    if (messagesSubscription != null) {
      messagesSubscription.dispose();
      messagesSubscription = null;
    }
    super.onDestroyView();
  }

  /**
   * Any result string, success or failure, ends the dialog after it is shown.
   */
  public void onPushResult(String result) {
    ToastUtils.show(getContext(), result);
    super.dismiss();
  }

  private void onCloseClick(Object o) {
    super.dismiss();
  }

  private void onAddClick(Object o) {
    // The adapter's own set object is passed, holding whatever ids are ticked at the moment of the
    // click; an empty set is passed as is.
    presenter.addBooks(adapter.selectedIds);
  }

  @Override public final void dismiss() {
    super.dismiss();
  }

  final class BookPickAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    /**
     * ArraySet holds the ids of ticked books; membership alone decides each checkbox state.
     */
    Set<Integer> selectedIds = new ArraySet<>();

    BookPickAdapter() {
      super(R.layout.book_grid_item, new ArrayList<>());
    }

    @Override
    public final void convert(BaseViewHolder helper, Book book) {
      // The checkbox is always visible here, because this dialog is always in picking mode.
      helper.setText(R.id.book_item_name, book.name)
          .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id))
          .setVisible(R.id.book_item_checkbox, true);

      ImageView cover = helper.getView(R.id.book_item_cover);

      // The placeholder shows until the cover loads.
      Glide.with(mContext).load(book.cover)
          .apply(new RequestOptions().placeholder(R.drawable.default_cover)).into(cover);
    }
  }
}
