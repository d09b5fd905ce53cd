/*
 * Lists books, each with an auto-subscribe switch. Switch positions are remembered by book id in a
 * SparseBooleanArray, and each toggle is passed on to checkedChangeListener.
 */
package com.norleren.comic.app.component.setting;

import android.util.SparseBooleanArray;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;

import java.util.List;

public class AutoSubscribeAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public interface CheckedChangeListener {
        void onCheckedChanged(int bookId, boolean isChecked);
    }

    /**
     * Maps book id to switch state; ids that were never toggled read as on.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    CheckedChangeListener checkedChangeListener;

    AutoSubscribeAdapter(List<Book> data) {
        super(R.layout.auto_subscribe_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        // The old listener is removed before setChecked because a recycled row still holds the
        // previous book's listener, and setting the state would otherwise report a change for that
        // book.
        helper.setText(R.id.auto_subscribe_name, item.name)
                .setOnCheckedChangeListener(R.id.auto_subscribe_switch, (CompoundButton.OnCheckedChangeListener) null)
                .setChecked(R.id.auto_subscribe_switch, checkedStates.get(item.id, true))
                .setOnCheckedChangeListener(R.id.auto_subscribe_switch, (CompoundButton buttonView, boolean isChecked) -> {
                    onSwitchChanged(item, buttonView, isChecked);
                });
    }

    private void onSwitchChanged(Book book, CompoundButton buttonView, boolean isChecked) {
        // Nothing is recorded or reported until a listener has been set.
        if (checkedChangeListener != null) {
            checkedStates.put(book.id, isChecked);
            checkedChangeListener.onCheckedChanged(book.id, isChecked);
        }
    }

    @Override
    public long getItemId(int position) {
        return getData().get(position).id;
    }
}
