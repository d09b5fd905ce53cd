/*
 * Fills the eight view fields of a StoreBookHolder from a row view and clears them again on
 * unbind. Each lookup checks that the id exists and that the view has the expected type, so a
 * mismatched layout fails at bind time rather than at first use.
 */
package dmw.comicworld.app.component.bookstore.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dmw.comicworld.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null here marks a binding that has already
     * been cleared.
     */
    private StoreBookHolder target;

    public StoreBookHolder_ViewBinding(StoreBookHolder target, View source) {
        this.target = target;

        // The quoted field name only labels the error thrown when the id is missing or the view is
        // of another type.
        target.cover = Utils.findRequiredViewAsType(source, R.id.store_item_comic_cover, "field 'cover'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.store_item_comic_name, "field 'name'", TextView.class);
        target.subName = Utils.findRequiredViewAsType(source, R.id.store_item_comic_sub_msg, "field 'subName'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.store_item_comic_label, "field 'label'", TextView.class);
        target.chapterCount = Utils.findRequiredViewAsType(source, R.id.store_item_comic_chapter_count, "field 'chapterCount'", TextView.class);
        target.lastChapterTitle = Utils.findRequiredViewAsType(source, R.id.store_item_comic_last_chapter, "field 'lastChapterTitle'", TextView.class);
        target.mCoverLayout = Utils.findRequiredViewAsType(source, R.id.store_item_comic_cover_layout, "field 'mCoverLayout'", AspectRatioLayout.class);
        target.readNum = Utils.findRequiredViewAsType(source, R.id.store_item_comic_read_count, "field 'readNum'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        StoreBookHolder target = this.target;
        // A second unbind on the same binding ends here, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.cover = null;
        target.name = null;
        target.subName = null;
        target.label = null;
        target.chapterCount = null;
        target.lastChapterTitle = null;
        target.mCoverLayout = null;
        target.readNum = null;
    }
}
