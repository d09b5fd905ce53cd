/*
 * Binds a screen made of a CoordinatorLayout root with an app bar and toolbar, a list with a
 * refresh layout and a status layout, and a reply submit view. bind resolves six children,
 * requires the app bar but keeps only five views plus the root. The constructor's parameter order
 * differs from the field order, so direct callers must follow the signature, not the field list.
 */
package app.binding;

import android.view.View;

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

/**
 * A view binding implementation.
 */
public final class FeedDetailBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView feedDetailList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout feedDetailRefresh;

  @NonNull
  public final StatusLayout feedDetailStatus;

  @NonNull
  public final AppCompatTextView feedReplySubmit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters start with the reply submit view and the toolbar, then the root; bind passes them
   * in this same order.
   */
  public FeedDetailBinding(@NonNull AppCompatTextView feedReplySubmit, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout root, @NonNull RecyclerView feedDetailList,
      @NonNull ScrollChildSwipeRefreshLayout feedDetailRefresh,
      @NonNull StatusLayout feedDetailStatus) {
    this.root = root;
    this.feedDetailList = feedDetailList;
    this.feedDetailRefresh = feedDetailRefresh;
    this.feedDetailStatus = feedDetailStatus;
    this.feedReplySubmit = feedReplySubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Lookups run list, refresh, status, reply submit, toolbar, then topPanel, and the first null
   * stops the sequence so the thrown message names that ID. The app bar found under topPanel is
   * checked only for presence and then dropped. A root that is not a CoordinatorLayout fails the
   * cast only after all the checks pass.
   */
  @NonNull
  public static FeedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_detail_list;
      RecyclerView feedDetailList = ViewBindings.findChildViewById(rootView, R.id.feed_detail_list);
      if (feedDetailList == null) {
        break missingId;
      }

      id = R.id.feed_detail_refresh;
      ScrollChildSwipeRefreshLayout feedDetailRefresh = ViewBindings.findChildViewById(rootView, R.id.feed_detail_refresh);
      if (feedDetailRefresh == null) {
        break missingId;
      }

      id = R.id.feed_detail_status;
      StatusLayout feedDetailStatus = ViewBindings.findChildViewById(rootView, R.id.feed_detail_status);
      if (feedDetailStatus == null) {
        break missingId;
      }

      id = R.id.feed_reply_submit;
      AppCompatTextView feedReplySubmit = ViewBindings.findChildViewById(rootView, R.id.feed_reply_submit);
      if (feedReplySubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is the last required ID, so a layout lacking only the app bar fails here after
      // the five stored views have been found.
      id = R.id.topPanel;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (appBar == null) {
        break missingId;
      }

      return new FeedDetailBinding(feedReplySubmit, toolbar, (CoordinatorLayout) rootView,
          feedDetailList, feedDetailRefresh, feedDetailStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
