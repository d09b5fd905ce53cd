/*
 * Binds the user feed screen: a CoordinatorLayout holding a header text, a toolbar, an app bar, a
 * RecyclerView, a swipe refresh layout and a status layout. inflate creates the user_feed layout
 * and passes it to bind. bind checks six ids in order and throws on the first missing one. The app
 * bar is checked but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserFeedBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppCompatTextView feedHeaderText;

  @NonNull public final Toolbar toolbar;

  @NonNull public final RecyclerView userFeedList;

  @NonNull public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  @NonNull public final StatusLayout userFeedStatus;

  /**
   * The root is the third parameter here, after the header text and toolbar, though it is the
   * first field; positional callers must follow this order.
   */
  public UserFeedBinding(
      @NonNull AppCompatTextView feedHeaderText,
      @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView userFeedList,
      @NonNull ScrollChildSwipeRefreshLayout userFeedRefresh,
      @NonNull StatusLayout userFeedStatus) {
    this.rootView = rootView;
    this.feedHeaderText = feedHeaderText;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.userFeedStatus = userFeedStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added manually, so parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.user_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {

    int id = R.id.feed_header_text;
    missingId: {
      AppCompatTextView feedHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // topPanel only has to exist: a layout without it fails binding, but the AppBarLayout is
      // dropped once found.
      id = R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      id = R.id.user_feed_list;
      RecyclerView userFeedList = ViewBindings.findChildViewById(rootView, id);
      if (userFeedList == null) {
        break missingId;
      }
      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userFeedRefresh == null) {
        break missingId;
      }
      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (userFeedStatus == null) {
        break missingId;
      }

      // All six views were found by this point; the cast requires the root to be a
      // CoordinatorLayout.
      return new UserFeedBinding(
          feedHeaderText,
          toolbar,
          (CoordinatorLayout) rootView,
          userFeedList,
          userFeedRefresh,
          userFeedStatus);
    }
    // Because id was reassigned before each lookup, the thrown message names the view whose lookup
    // returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
