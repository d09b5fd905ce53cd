/*
 * Checks that a ConstraintLayout-rooted item layout contains its store_item_streamer_img
 * ShapeableImageView, then wraps only the root. bind performs that single lookup; the image gets
 * no field, so it is reachable only from getRoot().
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;


import dmw.comicworld.app.R;

public final class StoreItemStreamerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public StoreItemStreamerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemStreamerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.store_item_streamer_img;
            ShapeableImageView storeItemStreamerImg = ViewBindings.findChildViewById(rootView, R.id.store_item_streamer_img);
            if (storeItemStreamerImg != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                return new StoreItemStreamerBinding((ConstraintLayout) rootView);
            }
        }
        // Reached only when the image lookup returns null; id then holds
        // R.id.store_item_streamer_img.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
