/*
 * Wraps a CardView root holding a banner view; bind requires the banner by ID and uses the root
 * card as the container, so no lookup is made for it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import dmw.comicworld.app.R;

import elritix.io.component.widget.BannerView;

public final class MineRecommendBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final BannerView banner;

    @NonNull
    public final CardView container;

    public MineRecommendBinding(@NonNull CardView rootView,
            @NonNull BannerView banner,
            @NonNull CardView container) {
        this.rootView = rootView;
        this.banner = banner;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // The root card doubles as the container.
    @NonNull
    public static MineRecommendBinding bind(@NonNull View rootView) {
        // A missing banner is the only failure bind reports by ID.
        BannerView banner = (BannerView) ViewBindings.findChildViewById(rootView, R.id.mine_recommend_banner);
        if (banner == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.mine_recommend_banner)));
        }

        // The cast throws ClassCastException if the root is not a CardView; rootView and container
        // hold the same object.
        CardView container = (CardView) rootView;

        return new MineRecommendBinding((CardView) rootView, banner, container);
    }
}
