/*
 * Binds a card layout whose root is a CardView holding one cover image to typed fields. bind
 * requires only the cover id below the root and throws a NullPointerException naming it when the
 * cover is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoverCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ShapeableImageView cover;

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CoverCardBinding bind(@NonNull View view) {
        // The cast runs before the cover lookup, so a root that is not a CardView throws
        // ClassCastException before the cover is checked.
        CardView cardView = (CardView) view;
        ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.cover);
        if (cover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cover)));
        }
        return new CoverCardBinding((CardView) view, cardView, cover);
    }

    public CoverCardBinding(@NonNull CardView cardView, @NonNull CardView cardView2, @NonNull ShapeableImageView shapeableImageView) {
        this.rootView = cardView;
        this.cardView = cardView2;
        this.cover = shapeableImageView;
    }
}
