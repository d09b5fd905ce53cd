/*
 * Binds one search result item: a cover image, name, intro, state, a flow layout and a text held
 * as searchItemCollect, all under a ConstraintLayout root. bind checks six IDs in order, keeps all
 * six, and on the first absent view throws NullPointerException naming its resource. The
 * constructor takes its arguments in an order unlike the field order, and bind follows the
 * constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.LineLimitFlowLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBookItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Filled from the view with ID book_score, not from an ID named after the field.
     */
    public final AppCompatTextView searchItemCollect;
    public final ShapeableImageView searchItemBookCover;
    public final LineLimitFlowLayout searchItemBookFl;
    public final TextView searchItemBookIntro;
    public final TextView searchItemBookName;
    public final TextView searchItemBookState;

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Parameter order is intro, name, state, collect, root, flow layout, cover; the first three
     * are all TextView, so reordering them at a call site compiles but binds the wrong text.
     */
    public SearchBookItemBinding(
            @NonNull TextView searchItemBookIntro,
            @NonNull TextView searchItemBookName,
            @NonNull TextView searchItemBookState,
            @NonNull AppCompatTextView searchItemCollect,
            @NonNull ConstraintLayout rootView,
            @NonNull LineLimitFlowLayout searchItemBookFl,
            @NonNull ShapeableImageView searchItemBookCover
    ) {
        // Assignments follow field order, not parameter order, so match each one by name when
        // editing.
        this.rootView = rootView;
        this.searchItemCollect = searchItemCollect;
        this.searchItemBookCover = searchItemBookCover;
        this.searchItemBookFl = searchItemBookFl;
        this.searchItemBookIntro = searchItemBookIntro;
        this.searchItemBookName = searchItemBookName;
        this.searchItemBookState = searchItemBookState;
    }

    public static @NonNull SearchBookItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The first ID checked is book_score; a layout lacking it fails before any other
            // lookup runs.
            id = R.id.book_score;
            AppCompatTextView searchItemCollect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id
                    .book_score);
            if (searchItemCollect != null) {
                id = R.id.search_item_book_cover;
                ShapeableImageView searchItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id
                        .search_item_book_cover);
                if (searchItemBookCover != null) {
                    id = R.id.search_item_book_fl;
                    // The result is cast to LineLimitFlowLayout, so a different widget under this
                    // ID throws ClassCastException rather than the missing-view error.
                    LineLimitFlowLayout searchItemBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, R.id
                            .search_item_book_fl);
                    if (searchItemBookFl != null) {
                        id = R.id.search_item_book_intro;
                        TextView searchItemBookIntro = (TextView) ViewBindings.findChildViewById(rootView, R.id
                                .search_item_book_intro);
                        if (searchItemBookIntro != null) {
                            id = R.id.search_item_book_name;
                            TextView searchItemBookName = (TextView) ViewBindings.findChildViewById(rootView, R.id
                                    .search_item_book_name);
                            if (searchItemBookName != null) {
                                id = R.id.search_item_book_state;
                                TextView searchItemBookState = (TextView) ViewBindings.findChildViewById(rootView, R.id
                                        .search_item_book_state);
                                if (searchItemBookState != null) {
                                    // Arguments here must stay in the constructor's order, which
                                    // differs from the lookup order above.
                                    return new SearchBookItemBinding(
                                            searchItemBookIntro,
                                            searchItemBookName,
                                            searchItemBookState,
                                            searchItemCollect,
                                            (ConstraintLayout) rootView,
                                            searchItemBookFl,
                                            searchItemBookCover
                                    );
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with search_item_book_intro missing, id was set to R.id.search_item_book_intro
        // just before its lookup, so that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
