package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import app.util2.AppUtils;

import v1.a_2;

/**
 * Holds the views of one genre item. The root must be a ConstraintLayout, because bind casts it.
 */
public final class GenreItemBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView bgGenreItem;
    @NonNull
    public final ShapeableImageView genreImg;
    @NonNull
    public final TextView genreTitle;

    public GenreItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull ShapeableImageView shapeableImageView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.bgGenreItem = shapeableImageView;
        this.genreImg = shapeableImageView2;
        this.genreTitle = textView;
    }

    @Override
    @NonNull
    public final View b() {
        return this.rootView;
    }

    @NonNull
    public static GenreItemBinding bind(@NonNull View view) {
        int i = R.id.bg_genre_item;
        ShapeableImageView shapeableImageView = (ShapeableImageView) AppUtils.findChildView(R.id.bg_genre_item, view);
        if (shapeableImageView != null) {
            i = R.id.genre_img;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) AppUtils.findChildView(R.id.genre_img, view);
            if (shapeableImageView2 != null) {
                i = R.id.genre_title;
                TextView textView = (TextView) AppUtils.findChildView(R.id.genre_title, view);
                if (textView != null) {
                    return new GenreItemBinding((ConstraintLayout) view, shapeableImageView, shapeableImageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
