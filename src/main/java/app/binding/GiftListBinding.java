/*
 * Binds an inflated gift list screen whose root is a CoordinatorLayout: a refreshable list, its
 * status layout, a success overlay, a send button and a toolbar. bind requires each of these ids
 * plus the top app bar, looks them up in order, and throws a NullPointerException naming the first
 * one it cannot find. The app bar is only checked, so the holder offers no field for it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * From gift_list_refresh and typed as ScrollChildSwipeRefreshLayout, so the layout must declare
   * that class or the cast fails.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final StatusLayout stateLayout;

  @NonNull
  public final FrameLayout successFrame;

  @NonNull
  public final AppCompatImageView successImage;

  /**
   * Stored from send_gift; inside bind the same view is held in the local sendGift.
   */
  @NonNull
  public final AppCompatTextView sendGiftButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Keeps the references exactly as passed; bind calls this only after every lookup has passed.
   */
  public GiftListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull StatusLayout stateLayout,
      @NonNull FrameLayout successFrame, @NonNull AppCompatImageView successImage,
      @NonNull AppCompatTextView sendGiftButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.successFrame = successFrame;
    this.successImage = successImage;
    this.sendGiftButton = sendGiftButton;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which id is reported when several are missing. For example, a layout
   * lacking both send_gift and toolbar fails naming send_gift.
   */
  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout successFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView successImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      // The search covers only views under rootView, so a toolbar elsewhere in the window does not
      // satisfy this check.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view found must be an AppBarLayout.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast comes last. A root of another class passes every lookup and then throws
      // ClassCastException instead of the missing-view error.
      return new GiftListBinding((CoordinatorLayout) rootView, refreshLayout, recyclerView,
          stateLayout, successFrame, successImage, sendGift, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
