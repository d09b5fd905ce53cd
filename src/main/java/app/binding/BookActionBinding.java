/*
 * Binds a book action panel rooted at a ConstraintLayout: five IconTextView actions, a book cover,
 * several text details and a readNow view. bind resolves all eleven child ids in a fixed order,
 * and every view it finds is kept in a field, so the constructor receives exactly the looked-up
 * views. When any id is absent the method throws with that id's resource name and no binding is
 * created.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import elritix.io.component.widget.IconTextView;

public final class BookActionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The field name follows the action_book_catelog id; renaming the field alone does not change
     * which view bind finds.
     */
    @NonNull
    public final IconTextView actionBookCatelog;

    @NonNull
    public final IconTextView actionBookDelete;

    @NonNull
    public final IconTextView actionBookDetail;

    @NonNull
    public final IconTextView actionBookMoveOut;

    @NonNull
    public final IconTextView actionBookMoveTo;

    @NonNull
    public final TextView bookClass;

    /**
     * Typed as ShapeableImageView, so the cast in bind throws ClassCastException if the layout
     * declares book_cover as a plain ImageView.
     */
    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final TextView bookLatestReading;

    @NonNull
    public final TextView bookSerialStatus;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final TextView readNow;

    /**
     * Parameter order matches the call in bind; since several parameters share the TextView type,
     * swapping two of them still compiles but binds the wrong views.
     */
    public BookActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconTextView actionBookCatelog,
            @NonNull IconTextView actionBookDelete, @NonNull IconTextView actionBookDetail,
            @NonNull IconTextView actionBookMoveOut, @NonNull IconTextView actionBookMoveTo,
            @NonNull TextView bookClass, @NonNull ShapeableImageView bookCover,
            @NonNull TextView bookLatestReading, @NonNull TextView bookSerialStatus,
            @NonNull TextView bookTitle, @NonNull TextView readNow) {
        this.rootView = rootView;
        this.actionBookCatelog = actionBookCatelog;
        this.actionBookDelete = actionBookDelete;
        this.actionBookDetail = actionBookDetail;
        this.actionBookMoveOut = actionBookMoveOut;
        this.actionBookMoveTo = actionBookMoveTo;
        this.bookClass = bookClass;
        this.bookCover = bookCover;
        this.bookLatestReading = bookLatestReading;
        this.bookSerialStatus = bookSerialStatus;
        this.bookTitle = bookTitle;
        this.readNow = readNow;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookActionBinding bind(@NonNull View rootView) {
        // Tracks the id being searched; its value at the throw is the first missing id, because
        // lookups stop at the first null.
        int id;
        // The nested ifs form a chain of eleven checks, and any null drops out of the labeled
        // block to the throw. For example, a missing book_cover leaves id at R.id.book_cover and
        // skips book_latest_reading onward.
        missingId:
        {
            id = R.id.action_book_catelog;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id, which drives the chain below.
            IconTextView actionBookCatelog = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionBookCatelog != null) {
                id = R.id.action_book_delete;
                IconTextView actionBookDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                if (actionBookDelete != null) {
                    id = R.id.action_book_detail;
                    IconTextView actionBookDetail = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                    if (actionBookDetail != null) {
                        id = R.id.action_book_move_out;
                        IconTextView actionBookMoveOut = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                        if (actionBookMoveOut != null) {
                            id = R.id.action_book_move_to;
                            IconTextView actionBookMoveTo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                            if (actionBookMoveTo != null) {
                                id = R.id.book_class;
                                TextView bookClass = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (bookClass != null) {
                                    id = R.id.book_cover;
                                    ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (bookCover != null) {
                                        id = R.id.book_latest_reading;
                                        TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (bookLatestReading != null) {
                                            id = R.id.book_serial_status;
                                            TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (bookSerialStatus != null) {
                                                id = R.id.book_title;
                                                TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (bookTitle != null) {
                                                    id = R.id.read_now;
                                                    TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (readNow != null) {
                                                        // Here, unlike several other bindings in this
                                                        // package, no id is checked without being stored;
                                                        // every looked-up view becomes a field.
                                                        return new BookActionBinding(
                                                                (ConstraintLayout) rootView,
                                                                actionBookCatelog, actionBookDelete,
                                                                actionBookDetail, actionBookMoveOut,
                                                                actionBookMoveTo, bookClass,
                                                                bookCover, bookLatestReading,
                                                                bookSerialStatus, bookTitle,
                                                                readNow);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id to its resource name for the message; it throws
        // Resources.NotFoundException instead if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the missing id, so the failure shows up during binding
        // rather than at first field use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
