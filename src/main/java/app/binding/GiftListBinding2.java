/*
 * Binds a gift list screen. The screen holds a swipe-refresh container, a recycler view, a status
 * layout, a success frame and image, a send-gift text and a toolbar. bind looks up eight ids below
 * the root in a fixed order and throws with the resource name of the first one missing. The app
 * bar must be present but is not stored, so seven views and the root, cast to CoordinatorLayout,
 * reach the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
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

public final class GiftListBinding2 implements ViewBinding {

  /**
   * bind casts the root to CoordinatorLayout, and getRoot returns it.
   */
  public final CoordinatorLayout rootView;

  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  public final RecyclerView giftListRv;

  public final StatusLayout giftListState;

  public final FrameLayout giftSuccessFrame;

  public final AppCompatImageView giftSuccessImage;

  public final AppCompatTextView sendGift;

  public final Toolbar toolbar;

  /**
   * The constructor's parameters follow the field order and are stored without checks.
   */
  public GiftListBinding2(CoordinatorLayout rootView,
      ScrollChildSwipeRefreshLayout giftListRefresh, RecyclerView giftListRv,
      StatusLayout giftListState, FrameLayout giftSuccessFrame,
      AppCompatImageView giftSuccessImage, AppCompatTextView sendGift,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftListRv = giftListRv;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListBinding2 bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the message after a break names the view that was
    // missing.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.gift_list_refresh;
      // The lookup order decides which id is reported: if both gift_list_refresh and toolbar are
      // missing, the message names gift_list_refresh.
      ScrollChildSwipeRefreshLayout giftListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.gift_list_refresh);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      RecyclerView giftListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.gift_list_rv);
      if (giftListRv == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout giftListState = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.gift_list_state);
      if (giftListState == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.gift_success_frame);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.gift_success_image);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.send_gift);
      if (sendGift == null) {
        break missingId;
      }

      // This toolbar is kept in a field, unlike the app bar that is looked up next.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is checked last; a layout that lacks only the app bar still fails, even though
      // no field exposes it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The cast runs after all the lookups, so a root that is not a CoordinatorLayout fails here
      // with ClassCastException.
      return new GiftListBinding2((CoordinatorLayout) rootView, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    // The resource name of the failing id is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
