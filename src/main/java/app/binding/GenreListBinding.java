package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

/**
 * topPanel must exist for bind to succeed but is not stored.
 */
public final class GenreListBinding implements v1.a_2 {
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
     * Parameter order differs from field order. searchFilter comes first and rootView fourth, so
     * positional calls must follow this list, not the fields.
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
    public final View b() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static GenreListBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a failed check it names the missing view.
        int id;
        missingId: {
            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = (LinearLayoutCompat) j8.t1_2.a(R.id.filter_group, rootView);
            if (filterGroup != null) {
                id = R.id.genre_list_list;
                EpoxyRecyclerView genreList = (EpoxyRecyclerView) j8.t1_2.a(R.id.genre_list_list, rootView);
                if (genreList != null) {
                    id = R.id.genre_list_refresh;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) j8.t1_2.a(R.id.genre_list_refresh, rootView);
                    if (refreshLayout != null) {
                        id = R.id.genre_list_state;
                        StatusLayout stateLayout = (StatusLayout) j8.t1_2.a(R.id.genre_list_state, rootView);
                        if (stateLayout != null) {
                            id = R.id.search_filter;
                            AppCompatTextView searchFilter = (AppCompatTextView) j8.t1_2.a(R.id.search_filter, rootView);
                            if (searchFilter != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) j8.t1_2.a(R.id.toolbar, rootView);
                                if (toolbar != null) {
                                    id = com.appsflyer.R.id.topPanel;
                                    // Used only as a presence check. The AppBarLayout reference is
                                    // dropped after this test.
                                    AppBarLayout topPanel = (AppBarLayout) j8.t1_2.a(com.appsflyer.R.id.topPanel, rootView);
                                    if (topPanel != null) {
                                        // Each parameter has a distinct type, so a misordered
                                        // argument fails to compile rather than binding the wrong
                                        // view.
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
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
