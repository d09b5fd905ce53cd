/*
 * Binds the dialog's add button, close view and list to its fields by view id, and clears those
 * fields again on unbind. Lookup uses the required-view helpers, so a layout lacking one of these
 * ids fails at bind time instead of leaving a field null.
 */
package dmw.comicworld.app.component.bookshelf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

public class BookPushBottomDialog_ViewBinding implements Unbinder {
    private BookPushBottomDialog target;

    public BookPushBottomDialog_ViewBinding(BookPushBottomDialog bookPushBottomDialog, View view) {
        this.target = bookPushBottomDialog;
        bookPushBottomDialog.mAdd = Utils.findRequiredViewAsType(view, R.id.book_push_add, "field 'mAdd'", Button.class);
        bookPushBottomDialog.mClose = Utils.findRequiredView(view, R.id.book_push_close, "field 'mClose'");
        bookPushBottomDialog.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.book_push_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookPushBottomDialog bookPushBottomDialog = this.target;
        // Unbinding works once: target is nulled here, so a second call reaches the exception
        // below.
        if (bookPushBottomDialog != null) {
            this.target = null;
            bookPushBottomDialog.mAdd = null;
            bookPushBottomDialog.mClose = null;
            bookPushBottomDialog.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
