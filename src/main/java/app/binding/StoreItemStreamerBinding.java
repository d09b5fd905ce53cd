package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.util2.AppUtils;

import dmw.comicworld.app.R;

/**
 * Exposes only the root, yet bind still requires the streamer image to exist inside it.
 */
public final class StoreItemStreamerBinding implements v1.a_2 {

    @NonNull
    public final ConstraintLayout rootView;

    public StoreItemStreamerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View b() {
        return rootView;
    }

    @NonNull
    public static StoreItemStreamerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.store_item_streamer_img;
            ShapeableImageView storeItemStreamerImg = AppUtils.findChildView(R.id.store_item_streamer_img, rootView);
            if (storeItemStreamerImg != null) {
                // The found image is not kept, so this binding gives no direct access to it.
                return new StoreItemStreamerBinding((ConstraintLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
