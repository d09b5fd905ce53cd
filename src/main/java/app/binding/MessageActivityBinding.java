/*
 * Binds a message screen whose root is a CoordinatorLayout: a toolbar, an Epoxy list inside a
 * swipe-refresh container, two status layouts, and a nested header binding. bind first finds the
 * header's root and binds it through MessageHeaderBinding.bind. It then looks up the remaining ids
 * in order. All seven lookups must succeed before the root is cast and the binding is built.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;


import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Holds a full MessageHeaderBinding rather than a single view, so the header's children are
   * reached as header.commentUnread and so on; its root is the view found with id header_root.
   */
  @NonNull
  public final MessageHeaderBinding header;

  @NonNull
  public final EpoxyRecyclerView messageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  @NonNull
  public final StatusLayout messageListState;

  @NonNull
  public final StatusLayout messagePageState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The two status layouts share a type, so messageListState and messagePageState must be passed
   * in exactly this order or they swap silently.
   */
  public MessageActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MessageHeaderBinding header, @NonNull EpoxyRecyclerView messageList,
      @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
      @NonNull StatusLayout messageListState, @NonNull StatusLayout messagePageState,
      @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.header = header;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messageListState = messageListState;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MessageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_root;
      View headerRoot = ViewBindings.findChildViewById(rootView, R.id.header_root);
      if (headerRoot == null) {
        break missingId;
      }
      // This nested bind throws with its own missing id if the header lacks a child, so such a
      // failure surfaces before message_list is checked, and its message names the header's child,
      // not header_root.
      MessageHeaderBinding header = MessageHeaderBinding.bind(headerRoot);

      id = R.id.message_list;
      EpoxyRecyclerView messageList = ViewBindings.findChildViewById(rootView, R.id.message_list);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_refresh;
      ScrollChildSwipeRefreshLayout messageListRefresh = ViewBindings.findChildViewById(rootView, R.id.message_list_refresh);
      if (messageListRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_state;
      StatusLayout messageListState = ViewBindings.findChildViewById(rootView, R.id.message_list_state);
      if (messageListState == null) {
        break missingId;
      }

      id = R.id.message_page_state;
      StatusLayout messagePageState = ViewBindings.findChildViewById(rootView, R.id.message_page_state);
      if (messagePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // Only now is the root cast, so a root that is not a CoordinatorLayout throws
      // ClassCastException after every child has been found.
      return new MessageActivityBinding((CoordinatorLayout) rootView, header, messageList,
          messageListRefresh, messageListState, messagePageState, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
