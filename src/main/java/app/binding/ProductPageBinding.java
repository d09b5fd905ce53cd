/*
 * Binds a product page held in a FrameLayout root: a purchase-loading panel, a product list and a
 * status layout. bind requires five ids in order and keeps three views as fields. It only checks
 * that lv_loading and tv_purchase exist. On the first missing id it throws a NullPointerException
 * naming it; otherwise it builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteno.app.widgets.LoadingView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class ProductPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout flLoadingPurchase;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final StatusLayout productPageState;

    public ProductPageBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout flLoadingPurchase, @NonNull RecyclerView productList,
            @NonNull StatusLayout productPageState) {
        this.rootView = rootView;
        this.flLoadingPurchase = flLoadingPurchase;
        this.productList = productList;
        this.productPageState = productPageState;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductPageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_loading_purchase;
            ConstraintLayout flLoadingPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flLoadingPurchase == null) {
                break missingId;
            }

            // Fetched as LoadingView and then dropped, so only its presence matters to bind. A
            // view of another class under this id throws ClassCastException.
            id = R.id.lv_loading;
            LoadingView lvLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (lvLoading == null) {
                break missingId;
            }

            id = R.id.product_list;
            RecyclerView productList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (productList == null) {
                break missingId;
            }

            id = R.id.product_page_state;
            StatusLayout productPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (productPageState == null) {
                break missingId;
            }

            // Like lv_loading, this view is required but not stored.
            id = R.id.tv_purchase;
            AppCompatTextView tvPurchase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchase == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the view given to bind is a
            // FrameLayout.
            return new ProductPageBinding((FrameLayout) rootView, flLoadingPurchase, productList,
                    productPageState);
        }
        // A missing fl_loading_purchase is the id named even when later ids are absent too, since
        // the first failed check ends the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
