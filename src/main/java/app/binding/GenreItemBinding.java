/*
 * Binds a genre item to typed fields. The item is a ConstraintLayout root holding a background
 * image, a genre image and a title. bind looks up the three ids in order and names the first one
 * it cannot find in the NullPointerException it throws. getGenreImage and getGenreBg return the
 * same objects as the public genreImg and bgGenreItem fields, so either route reaches the same
 * views.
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

public final class GenreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView bgGenreItem;
    @NonNull
    public final ShapeableImageView genreImg;
    @NonNull
    public final TextView genreTitle;

    /**
     * The two ShapeableImageView parameters map by position: the first becomes bgGenreItem and the
     * second becomes genreImg. Swapping them still compiles.
     */
    public GenreItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull ShapeableImageView shapeableImageView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.bgGenreItem = shapeableImageView;
        this.genreImg = shapeableImageView2;
        this.genreTitle = textView;
    }

    /** The names the genre item uses. */
    @NonNull
    public ShapeableImageView getGenreImage() {
        return genreImg;
    }

    @NonNull
    public ShapeableImageView getGenreBg() {
        return bgGenreItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GenreItemBinding bind(@NonNull View view) {
        // i holds the id being looked up. For example, it is genre_img when bg_genre_item was
        // found and genre_img was not.
        int i = R.id.bg_genre_item;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.bg_genre_item);
        if (shapeableImageView != null) {
            i = R.id.genre_img;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.genre_img);
            if (shapeableImageView2 != null) {
                i = R.id.genre_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.genre_title);
                if (textView != null) {
                    // The root is cast to ConstraintLayout only after all three children were
                    // found.
                    return new GenreItemBinding((ConstraintLayout) view, shapeableImageView, shapeableImageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
