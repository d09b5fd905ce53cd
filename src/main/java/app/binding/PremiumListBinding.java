/*
 * Binds the premium list screen's views from an already inflated layout; there is no inflate
 * method, so callers must supply the root view. bind looks up five ids in a fixed order, stops at
 * the first missing one and throws with its resource name. The binding keeps a LinearLayout root,
 * a swipe refresh layout, a status layout, a RecyclerView and a toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PremiumListBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ScrollChildSwipeRefreshLayout premiumListRefresh;

  @NonNull public final StatusLayout premiumListStatus;

  @NonNull public final RecyclerView premiumListView;

  @NonNull public final Toolbar toolbar;

  public PremiumListBinding(
      @NonNull LinearLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout premiumListRefresh,
      @NonNull StatusLayout premiumListStatus,
      @NonNull RecyclerView premiumListView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.premiumListRefresh = premiumListRefresh;
    this.premiumListStatus = premiumListStatus;
    this.premiumListView = premiumListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumListBinding bind(@NonNull View rootView) {

    // The app bar must exist but is not kept in the binding; a layout without lyt_appbar fails
    // here before any other view is checked.
    int id = R.id.lyt_appbar;
    missingId: {
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout premiumListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (premiumListRefresh == null) {
        break missingId;
      }
      id = R.id.premium_list_status;
      StatusLayout premiumListStatus = ViewBindings.findChildViewById(rootView, id);
      if (premiumListStatus == null) {
        break missingId;
      }
      id = R.id.premium_list_view;
      RecyclerView premiumListView = ViewBindings.findChildViewById(rootView, id);
      if (premiumListView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new PremiumListBinding(
          (LinearLayout) rootView, premiumListRefresh, premiumListStatus, premiumListView, toolbar);
    }
    // After a break, id still names the failed lookup, so a missing toolbar, for example, yields a
    // message ending in the toolbar's resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
