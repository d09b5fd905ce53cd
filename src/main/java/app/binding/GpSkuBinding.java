/*
 * Wraps a CardView root holding four text views for a purchasable item: caption, price, title and
 * badge. bind searches for each by ID in that order and throws naming the first absent one. Two
 * getters return the caption and badge fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

import dmw.comicworld.app.R;

public final class GpSkuBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView badge;

    /**
     * Stores the card and its four texts as given, without checking where they came from.
     */
    public GpSkuBinding(@NonNull CardView rootView,
            @NonNull TextView caption,
            @NonNull TextView price,
            @NonNull TextView title,
            @NonNull TextView badge) {
        this.rootView = rootView;
        this.caption = caption;
        this.price = price;
        this.title = title;
        this.badge = badge;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The caption and badge under the names the payment sku item reads. */
    public TextView getGpSkuCaption() {
        return caption;
    }

    /**
     * Returns the same object as the badge field.
     */
    public TextView getItemProductBadge() {
        return badge;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static GpSkuBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so the throw below names the text view whose lookup failed.
        int id;
        missingId: {
            id = R.id.gp_sku_caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, R.id.gp_sku_caption);
            if (caption != null) {
                id = R.id.gp_sku_price;
                TextView price = (TextView) ViewBindings.findChildViewById(rootView, R.id.gp_sku_price);
                if (price != null) {
                    id = R.id.gp_sku_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.gp_sku_title);
                    if (title != null) {
                        id = R.id.item_product_badge;
                        TextView badge = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_product_badge);
                        if (badge != null) {
                            // The root cast throws ClassCastException if the root is not a
                            // CardView.
                            return new GpSkuBinding((CardView) rootView, caption, price, title, badge);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
