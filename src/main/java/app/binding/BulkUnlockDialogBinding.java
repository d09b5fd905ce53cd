/*
 * Binds the views of a bulk-unlock dialog laid out under a ConstraintLayout: balance and book name
 * text, the unlock button, a loading overlay, four checkable quantity options, the resulting
 * count, and the subscription price, discount and dedicated-offer views. bind looks each id up
 * beneath the given root in a fixed order and aborts on the first one absent, naming it in a
 * NullPointerException. Only after all lookups succeed does it cast the root and pass the found
 * views to the constructor, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.CheckableTextView;

/**
 * Every field is final and set once in the constructor, so pointing a field at a different view
 * means binding again.
 */
public final class BulkUnlockDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bulkUnlockBalance;

  @NonNull
  public final TextView bulkUnlockBookName;

  @NonNull
  public final TextView bulkUnlockButton;

  @NonNull
  public final FrameLayout bulkUnlockLoading;

  /**
   * The quantity options are declared in the order 10, 100, 50, all, which follows the id names
   * rather than the amounts; bind and the constructor use that same order.
   */
  @NonNull
  public final CheckableTextView bulkUnlockNext10;

  @NonNull
  public final CheckableTextView bulkUnlockNext100;

  @NonNull
  public final CheckableTextView bulkUnlockNext50;

  @NonNull
  public final CheckableTextView bulkUnlockNextAll;

  @NonNull
  public final TextView bulkUnlockRealCount;

  @NonNull
  public final AppCompatTextView subscribeDedicatedAvailable;

  @NonNull
  public final LinearLayout subscribeDedicatedContainer;

  @NonNull
  public final AppCompatImageView subscribeDedicatedTips;

  @NonNull
  public final TextView subscribeDiscount;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so toggling
   * this one shows or hides those views together instead of one by one.
   */
  @NonNull
  public final Group subscribeDiscountGroup;

  @NonNull
  public final AppCompatImageView subscribeDiscountImg;

  @NonNull
  public final TextView subscribeDiscountPrice;

  @NonNull
  public final TextView subscribeNoDiscountPrice;

  @NonNull
  public final TextView subscribePrice;

  /**
   * Parameters follow the field order, and many share the TextView or CheckableTextView type, so a
   * transposed pair still compiles but wires the wrong view to a field.
   */
  public BulkUnlockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulkUnlockBalance, @NonNull TextView bulkUnlockBookName,
      @NonNull TextView bulkUnlockButton, @NonNull FrameLayout bulkUnlockLoading,
      @NonNull CheckableTextView bulkUnlockNext10, @NonNull CheckableTextView bulkUnlockNext100,
      @NonNull CheckableTextView bulkUnlockNext50, @NonNull CheckableTextView bulkUnlockNextAll,
      @NonNull TextView bulkUnlockRealCount,
      @NonNull AppCompatTextView subscribeDedicatedAvailable,
      @NonNull LinearLayout subscribeDedicatedContainer,
      @NonNull AppCompatImageView subscribeDedicatedTips, @NonNull TextView subscribeDiscount,
      @NonNull Group subscribeDiscountGroup, @NonNull AppCompatImageView subscribeDiscountImg,
      @NonNull TextView subscribeDiscountPrice, @NonNull TextView subscribeNoDiscountPrice,
      @NonNull TextView subscribePrice) {
    this.root = rootView;
    this.bulkUnlockBalance = bulkUnlockBalance;
    this.bulkUnlockBookName = bulkUnlockBookName;
    this.bulkUnlockButton = bulkUnlockButton;
    this.bulkUnlockLoading = bulkUnlockLoading;
    this.bulkUnlockNext10 = bulkUnlockNext10;
    this.bulkUnlockNext100 = bulkUnlockNext100;
    this.bulkUnlockNext50 = bulkUnlockNext50;
    this.bulkUnlockNextAll = bulkUnlockNextAll;
    this.bulkUnlockRealCount = bulkUnlockRealCount;
    this.subscribeDedicatedAvailable = subscribeDedicatedAvailable;
    this.subscribeDedicatedContainer = subscribeDedicatedContainer;
    this.subscribeDedicatedTips = subscribeDedicatedTips;
    this.subscribeDiscount = subscribeDiscount;
    this.subscribeDiscountGroup = subscribeDiscountGroup;
    this.subscribeDiscountImg = subscribeDiscountImg;
    this.subscribeDiscountPrice = subscribeDiscountPrice;
    this.subscribeNoDiscountPrice = subscribeNoDiscountPrice;
    this.subscribePrice = subscribePrice;
  }

  /**
   * Returns the very view passed to bind, cast to ConstraintLayout but not wrapped.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry every id checked below; each call
   * builds a new binding and nothing is cached.
   */
  @NonNull
  public static BulkUnlockDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If, say, bulk_unlock_next_50 is absent, the first six lookups succeed, id is set to
    // R.id.bulk_unlock_next_50, the null check breaks out of this block, and the exception below
    // reports that name; ids later in the list are never searched.
    missingId: {
      id = R.id.bulk_unlock_balance;
      TextView bulkUnlockBalance = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_balance);
      if (bulkUnlockBalance == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_book_name;
      TextView bulkUnlockBookName = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_book_name);
      if (bulkUnlockBookName == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      TextView bulkUnlockButton = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_button);
      if (bulkUnlockButton == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_loading;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // that is not a FrameLayout throws ClassCastException rather than the missing-view error.
      FrameLayout bulkUnlockLoading = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_loading);
      if (bulkUnlockLoading == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_10;
      CheckableTextView bulkUnlockNext10 = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_next_10);
      if (bulkUnlockNext10 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_100;
      CheckableTextView bulkUnlockNext100 = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_next_100);
      if (bulkUnlockNext100 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_50;
      CheckableTextView bulkUnlockNext50 = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_next_50);
      if (bulkUnlockNext50 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_all;
      CheckableTextView bulkUnlockNextAll = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_next_all);
      if (bulkUnlockNextAll == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_real_count;
      TextView bulkUnlockRealCount = ViewBindings.findChildViewById(rootView, R.id.bulk_unlock_real_count);
      if (bulkUnlockRealCount == null) {
        break missingId;
      }

      id = R.id.guide_line_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, R.id.guide_line_center);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.guide_line_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, R.id.guide_line_end);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, R.id.guide_line_start);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.price;
      ConstraintLayout price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_available;
      AppCompatTextView subscribeDedicatedAvailable = ViewBindings.findChildViewById(rootView, R.id.subscribe_dedicated_available);
      if (subscribeDedicatedAvailable == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout subscribeDedicatedContainer = ViewBindings.findChildViewById(rootView, R.id.subscribe_dedicated_container);
      if (subscribeDedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      AppCompatImageView subscribeDedicatedTips = ViewBindings.findChildViewById(rootView, R.id.subscribe_dedicated_tips);
      if (subscribeDedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount;
      TextView subscribeDiscount = ViewBindings.findChildViewById(rootView, R.id.subscribe_discount);
      if (subscribeDiscount == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_divider;
      View subscribeDiscountDivider = ViewBindings.findChildViewById(rootView, R.id.subscribe_discount_divider);
      if (subscribeDiscountDivider == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_group;
      Group subscribeDiscountGroup = ViewBindings.findChildViewById(rootView, R.id.subscribe_discount_group);
      if (subscribeDiscountGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_img;
      AppCompatImageView subscribeDiscountImg = ViewBindings.findChildViewById(rootView, R.id.subscribe_discount_img);
      if (subscribeDiscountImg == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_price;
      TextView subscribeDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.subscribe_discount_price);
      if (subscribeDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_no_discount_price;
      TextView subscribeNoDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.subscribe_no_discount_price);
      if (subscribeNoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_price;
      TextView subscribePrice = ViewBindings.findChildViewById(rootView, R.id.subscribe_price);
      if (subscribePrice == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so with a wrong root type the
      // missing-view error still wins if any child is absent; otherwise a ClassCastException is
      // raised.
      return new BulkUnlockDialogBinding((ConstraintLayout) rootView, bulkUnlockBalance,
          bulkUnlockBookName, bulkUnlockButton, bulkUnlockLoading, bulkUnlockNext10,
          bulkUnlockNext100, bulkUnlockNext50, bulkUnlockNextAll, bulkUnlockRealCount,
          subscribeDedicatedAvailable, subscribeDedicatedContainer, subscribeDedicatedTips,
          subscribeDiscount, subscribeDiscountGroup, subscribeDiscountImg, subscribeDiscountPrice,
          subscribeNoDiscountPrice, subscribePrice);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in the root's
    // resources, and that exception would then replace the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the full resource name, for example Missing
    // required view with ID: package:id/subscribe_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
