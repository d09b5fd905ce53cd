/*
 * Binds an inflated layout with a CoordinatorLayout root to its single EpoxyRecyclerView, found
 * under id epoxy_mine. bind also requires the topPanel app bar but does not keep it. If either
 * lookup fails, bind throws NullPointerException naming that id. The root is cast only after both
 * lookups succeed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MineBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final EpoxyRecyclerView list;

    public MineBinding(@NonNull CoordinatorLayout rootView, @NonNull EpoxyRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.epoxy_mine;
            // The view is stored in the list field even though its id is epoxy_mine. A view of
            // another class under this id throws ClassCastException here.
            EpoxyRecyclerView epoxyMine = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (epoxyMine == null) {
                break missingId;
            }

            // The AppBarLayout must carry this id or bind throws with that resource name.
            id = R.id.topPanel;
            AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            return new MineBinding((CoordinatorLayout) rootView, epoxyMine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
