/*
 * Binds a ranking screen rooted in a CoordinatorLayout that holds two lists, each paired with its
 * own StatusLayout. A RecyclerView tab list pairs with tabState, and an Epoxy list inside a
 * ScrollChildSwipeRefreshLayout pairs with stateLayout. bind checks seven IDs in order and
 * constructs the binding only if every one resolves; otherwise it throws naming the first missing
 * ID. Every view bind looks up is kept in a field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import dmw.comicworld.app.R;
import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingFragmentBinding
    implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Field names differ from layout IDs: list comes from ranking_fragment_list and appBar from
   * topPanel, so search the layout by ID rather than by field name.
   */
  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout stateLayout;

  @NonNull
  public final RecyclerView tabList;

  /**
   * tabState and stateLayout share a type, so the constructor would accept them swapped without a
   * compile error. bind passes the ranking_tab_state view as tabState.
   */
  @NonNull
  public final StatusLayout tabState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  public RankingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView list, @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout stateLayout, @NonNull RecyclerView tabList,
      @NonNull StatusLayout tabState, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBar) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.tabList = tabList;
    this.tabState = tabState;
    this.toolbar = toolbar;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each step writes its ID into id before the lookup, so the break leaves id pointing at the view
   * that was not found. For example, without ranking_tab_list, id is R.id.ranking_tab_list and the
   * later views are never checked.
   */
  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ranking_fragment_list;
      EpoxyRecyclerView list = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.ranking_fragment_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_fragment_refresh);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_fragment_state);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView tabList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.ranking_tab_list);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout tabState = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_tab_state);
      if (tabState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is found by R.id.topPanel and, unlike in ListWithRefreshBinding,
      // is kept as appBar.
      id = R.id.topPanel;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (appBar == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root; any other root type throws ClassCastException.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, list, refreshLayout,
          stateLayout, tabList, tabState, toolbar, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
