/*
 * Binds an item view whose root is a ConstraintLayout to its two TextViews and a
 * ShapeableImageView. bind looks up book_tag, store_item_book_cover and store_item_book_name in
 * that order, and throws naming the first one absent. There is no inflate helper.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreBookItem implements ViewBinding {
    public final TextView bookTag;
    public final TextView bookName;
    public final ShapeableImageView bookCover;
    public final ConstraintLayout rootView;

    /**
     * bookTag and bookName are both TextView, so swapping those two arguments compiles but crosses
     * the fields; bind passes them in lookup order.
     */
    public StoreBookItem(ConstraintLayout rootView, TextView bookTag, ShapeableImageView bookCover, TextView bookName) {
        this.rootView = rootView;
        this.bookTag = bookTag;
        this.bookCover = bookCover;
        this.bookName = bookName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StoreBookItem bind(@NonNull View view) {
        // If book_tag is missing, the message names it even when the other two ids are also
        // absent, because they are never searched.
        int i = R.id.book_tag;
        TextView bookTag = (TextView) ViewBindings.findChildViewById(view, i);
        if (bookTag != null) {
            i = R.id.store_item_book_cover;
            ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (bookCover != null) {
                i = R.id.store_item_book_name;
                TextView bookName = (TextView) ViewBindings.findChildViewById(view, i);
                if (bookName != null) {
                    // Casting the root last means a non-ConstraintLayout root throws
                    // ClassCastException only after all three views are found.
                    return new StoreBookItem((ConstraintLayout) view, bookTag, bookCover, bookName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
