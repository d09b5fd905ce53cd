/*
 * Holds typed references for a screen built on a CoordinatorLayout: a filter group, an Epoxy list
 * inside a swipe-refresh container, a status layout, a search filter text and a toolbar. bind
 * searches the root for seven IDs in order and throws naming the first one it cannot find. An
 * app-bar panel is among the required IDs but is not stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

public final class GenreListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayoutCompat filterGroup;

    @NonNull
    public final EpoxyRecyclerView genreList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final StatusLayout stateLayout;

    @NonNull
    public final AppCompatTextView searchFilter;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order, with searchFilter first and rootView fourth;
     * callers must follow this order, since several parameters share no type check beyond their
     * class.
     */
    public GenreListBinding(@NonNull AppCompatTextView searchFilter,
            @NonNull LinearLayoutCompat filterGroup,
            @NonNull Toolbar toolbar,
            @NonNull CoordinatorLayout rootView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull EpoxyRecyclerView genreList,
            @NonNull StatusLayout stateLayout) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.genreList = genreList;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.searchFilter = searchFilter;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static GenreListBinding bind(@NonNull View rootView) {
        // Set before each lookup so the message names the view whose search returned null.
        int id;
        missingId: {
            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.filter_group);
            if (filterGroup != null) {
                id = R.id.genre_list_list;
                EpoxyRecyclerView genreList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.genre_list_list);
                if (genreList != null) {
                    id = R.id.genre_list_refresh;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.genre_list_refresh);
                    if (refreshLayout != null) {
                        id = R.id.genre_list_state;
                        StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.genre_list_state);
                        if (stateLayout != null) {
                            id = R.id.search_filter;
                            AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.search_filter);
                            if (searchFilter != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    // The app-bar panel must exist for bind to succeed, yet the
                                    // binding keeps no field for it.
                                    id = R.id.topPanel;
                                    AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
                                    if (topPanel != null) {
                                        // Arguments follow the constructor's own order rather than
                                        // the lookup order; the root cast throws
                                        // ClassCastException if the root is not a
                                        // CoordinatorLayout.
                                        return new GenreListBinding(searchFilter, filterGroup, toolbar,
                                                (CoordinatorLayout) rootView, refreshLayout, genreList,
                                                stateLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; successful paths return from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
