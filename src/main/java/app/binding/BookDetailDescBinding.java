/*
 * Wraps a ConstraintLayout root that shows a folding description text and an arrow image. bind
 * finds the children by ID and throws on the first one absent. It also requires a container and a
 * title view that it checks for but does not keep.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.bookdetail.FolderTextView;

import dmw.comicworld.app.R;

public final class BookDetailDescBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FolderTextView descText;

    @NonNull
    public final ImageView descArrow;

    public BookDetailDescBinding(@NonNull ConstraintLayout rootView,
            @NonNull FolderTextView descText,
            @NonNull ImageView descArrow) {
        this.rootView = rootView;
        this.descText = descText;
        this.descArrow = descArrow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static BookDetailDescBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the throw below reports the ID whose search failed;
        // the order of the steps decides which ID is named when several are absent.
        int id;
        missingId: {
            id = R.id.book_detail_desc;
            FolderTextView descText = (FolderTextView) ViewBindings.findChildViewById(rootView, R.id.book_detail_desc);
            if (descText != null) {
                id = R.id.book_detail_desc_arrow;
                ImageView descArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.book_detail_desc_arrow);
                if (descArrow != null) {
                    // The container and title must exist for bind to succeed, yet no field holds
                    // them; a layout without either fails here even though nothing in the binding
                    // reads it.
                    id = R.id.book_detail_desc_ctl;
                    ConstraintLayout bookDetailDescCtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.book_detail_desc_ctl);
                    if (bookDetailDescCtl != null) {
                        id = R.id.book_detail_desc_title;
                        TextView bookDetailDescTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_detail_desc_title);
                        if (bookDetailDescTitle != null) {
                            // Only the root, description and arrow reach the constructor; the root
                            // cast fails with ClassCastException if the root is another layout
                            // type.
                            return new BookDetailDescBinding((ConstraintLayout) rootView, descText, descArrow);
                        }
                    }
                }
            }
        }
        // Turns the failed ID into its full resource name for the message; only reached when a
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
