/*
 * Shows each Book as a row with its name and a switch, and remembers each switch position in a
 * sparse array keyed by book id. An id with no entry reads as checked. A toggle is stored and
 * forwarded to the listener by id, but only while a listener is set, so state recorded before the
 * listener exists is lost.
 */
package com.norleren.comic.app.component.setting.sensitive;

import android.util.SparseBooleanArray;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.domain.model.Book;

import dmw.comicworld.app.R;

import java.util.List;

public class SensitiveAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    // Switch state per book id; ids not stored yet count as checked
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    OnItemCheckedListener listener;

    public interface OnItemCheckedListener {
        void onCheckedChanged(int id, boolean checked);
    }

    SensitiveAdapter(List<Book> data) {
        super(R.layout.auto_sensitive_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        // The old change listener is removed before setChecked so that restoring the state of a
        // recycled row does not fire the callback, which captured the item the row showed before,
        // and write that item's id.
        helper.setText(R.id.auto_sensitive_name, item.name)
                .setOnCheckedChangeListener(R.id.auto_sensitive_switch, (CompoundButton.OnCheckedChangeListener) null)
                .setChecked(R.id.auto_sensitive_switch, checkedStates.get(item.id, true))
                .setOnCheckedChangeListener(R.id.auto_sensitive_switch, (buttonView, isChecked) -> onItemChecked(item, buttonView, isChecked));
    }

    private void onItemChecked(Book item, CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            checkedStates.put(item.id, isChecked);
            listener.onCheckedChanged(item.id, isChecked);
        }
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).id;
    }
}
