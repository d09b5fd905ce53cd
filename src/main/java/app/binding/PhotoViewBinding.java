/*
 * Binds a layout holding a single photo view under a ConstraintLayout root, throwing
 * NullPointerException with the ID's resource name when that view is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import uk.co.senab.photoview.PhotoView;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final PhotoView photoView;

    @Override
    public final View getRoot() {
        return rootView;
    }

    public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    public static @NonNull PhotoViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.photo_view;
            PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.photo_view);
            if (photoView != null) {
                // The root cast runs only after the photo view is found, so a missing view is
                // reported before a wrong root type.
                return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
            }
            // Reached only when the lookup returned null.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
