/*
 * Holds typed references to a header laid out in a ConstraintLayout: an age-class image, a
 * category text, a StarView rating, a title, two divider views and two serial-status texts. bind
 * searches the root for twelve IDs in a fixed order and builds the binding only if all are
 * present, though only eight of them become fields. When a lookup fails, the last ID assigned to
 * id is turned into a resource name and thrown in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.bookdetail.StarView;

import dmw.comicworld.app.R;

public final class BookDetailHeaderBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ageClass;

    @NonNull
    public final TextView category;

    @NonNull
    public final StarView rating;

    @NonNull
    public final TextView title;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView serialStatus;

    @NonNull
    public final TextView serialStatus2;

    /**
     * Assigns the nine views to fields in parameter order; nothing here verifies they belong to
     * the same layout.
     */
    public BookDetailHeaderBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ageClass,
            @NonNull TextView category,
            @NonNull StarView rating,
            @NonNull TextView title,
            @NonNull View line1,
            @NonNull View line2,
            @NonNull TextView serialStatus,
            @NonNull TextView serialStatus2) {
        this.rootView = rootView;
        this.ageClass = ageClass;
        this.category = category;
        this.rating = rating;
        this.title = title;
        this.line1 = line1;
        this.line2 = line2;
        this.serialStatus = serialStatus;
        this.serialStatus2 = serialStatus2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static BookDetailHeaderBinding2 bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress; its value when control falls out of the
        // labelled block is the first ID, in this method's order, that was not found.
        int id;
        missingId: {
            // The author group, author name and author arrow are required for bind to succeed but
            // are not stored; code that needs them has no field to use.
            id = R.id.book_author;
            LinearLayout bookAuthor = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.book_author);
            if (bookAuthor != null) {
                id = R.id.book_author_name;
                TextView bookAuthorName = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_author_name);
                if (bookAuthorName != null) {
                    id = R.id.book_author_right;
                    ImageView bookAuthorRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.book_author_right);
                    if (bookAuthorRight != null) {
                        id = R.id.book_detail_age_class;
                        ImageView ageClass = (ImageView) ViewBindings.findChildViewById(rootView, R.id.book_detail_age_class);
                        if (ageClass != null) {
                            id = R.id.book_detail_category;
                            TextView category = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_detail_category);
                            if (category != null) {
                                id = R.id.book_detail_rating;
                                StarView rating = (StarView) ViewBindings.findChildViewById(rootView, R.id.book_detail_rating);
                                if (rating != null) {
                                    id = R.id.book_detail_title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_detail_title);
                                    if (title != null) {
                                        // The top background image is also required but not kept.
                                        id = R.id.img_top_background;
                                        ImageView imgTopBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_top_background);
                                        if (imgTopBackground != null) {
                                            id = R.id.line1;
                                            // The dividers are taken as plain View with no cast,
                                            // so any view type under these IDs is accepted.
                                            View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
                                            if (line1 != null) {
                                                id = R.id.line2;
                                                View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
                                                if (line2 != null) {
                                                    // If both status texts are absent, only
                                                    // tv_serial_status is reported, because the search
                                                    // stops at the first null.
                                                    id = R.id.tv_serial_status;
                                                    TextView serialStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_serial_status);
                                                    if (serialStatus != null) {
                                                        id = R.id.tv_serial_status2;
                                                        TextView serialStatus2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_serial_status2);
                                                        if (serialStatus2 != null) {
                                                            // Reached only when all twelve lookups succeeded;
                                                            // the root cast throws ClassCastException if the
                                                            // root is not a ConstraintLayout.
                                                            return new BookDetailHeaderBinding2((ConstraintLayout) rootView, ageClass,
                                                                    category, rating, title, line1, line2, serialStatus, serialStatus2);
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
        }
        // Reached only after a failed lookup, with id naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
