package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import v1.a_2;

/**
 * Holds the views of the user feed screen, found once by ID when the binding is made.
 */
public final class UserFeedBinding implements a_2 {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppCompatTextView feedHeaderText;

  @NonNull public final Toolbar toolbar;

  @NonNull public final RecyclerView userFeedList;

  @NonNull public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  @NonNull public final StatusLayout userFeedStatus;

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
  public final View b() {
    return rootView;
  }

  /**
   * Looks up each required child in turn and throws on the first one missing; later views are not
   * searched.
   */
  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {

    int id = R.id.feed_header_text;
    missingId: {
      AppCompatTextView feedHeaderText = AppUtils.findChildView(id, rootView);
      if (feedHeaderText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = AppUtils.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }
      // This ID is taken from a library's R class, not the app's. It must still match an app bar
      // in this layout. That view is required but not kept.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = AppUtils.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }
      id = R.id.user_feed_list;
      RecyclerView userFeedList = AppUtils.findChildView(id, rootView);
      if (userFeedList == null) {
        break missingId;
      }
      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh = AppUtils.findChildView(id, rootView);
      if (userFeedRefresh == null) {
        break missingId;
      }
      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = AppUtils.findChildView(id, rootView);
      if (userFeedStatus == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new UserFeedBinding(
          feedHeaderText,
          toolbar,
          (CoordinatorLayout) rootView,
          userFeedList,
          userFeedRefresh,
          userFeedStatus);
    }
    // The message names the missing view using the ID it was last set to.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
