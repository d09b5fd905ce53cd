/*
 * Binds a list screen of recycler list, status layout and toolbar under a CoordinatorLayout root.
 * bind checks four IDs in order and keeps three; the top panel must be present but is not stored.
 * The first null lookup skips the rest and throws NullPointerException naming that ID's resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductListBinding implements ViewBinding {

    /**
     * All four fields are final and set once by the constructor, which bind calls only after every
     * lookup succeeded.
     */
    public final CoordinatorLayout rootView;
    public final EpoxyRecyclerView productList;
    public final StatusLayout productPageState;
    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return rootView;
    }

    public ProductListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull EpoxyRecyclerView productList,
            @NonNull StatusLayout productPageState,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.productList = productList;
        this.productPageState = productPageState;
        this.toolbar = toolbar;
    }

    public static @NonNull ProductListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.product_list;
            // The lookup is scoped to rootView, so each of these IDs must appear somewhere inside
            // that view's tree.
            EpoxyRecyclerView productList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id
                    .product_list);
            if (productList != null) {
                id = R.id.product_page_state;
                StatusLayout productPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id
                        .product_page_state);
                if (productPageState != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.topPanel;
                        // This lookup is only a presence check; removing the top panel from the
                        // layout makes bind fail even though no field uses it.
                        AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
                        if (topPanel != null) {
                            return new ProductListBinding((CoordinatorLayout) rootView,
                                    productList, productPageState, toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, a layout without product_page_state leaves id at that ID, since the toolbar
        // and top panel were never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
