/*
 * Gives typed access to the views of a book detail layout whose root is a CoordinatorLayout. The
 * static bind takes an already inflated root, looks up each required child by id in a fixed order,
 * and throws on the first one it cannot find. When all are present, it casts the root and passes
 * the views to the constructor. Fields are final and set once, so a binding reflects the tree as
 * it stood when bind ran, and getRoot hands back that same root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class BookDetailBinding implements ViewBinding {
  /**
   * The object given to bind, cast to CoordinatorLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final EpoxyRecyclerView bookList;

  @NonNull
  public final StatusLayout listStatus;

  @NonNull
  public final AppCompatTextView readButton;

  @NonNull
  public final ConstraintLayout bottomCard;

  @NonNull
  public final ConstraintLayout addLibraryLayout;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final ConstraintLayout sendGiftLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each view as given and checks nothing itself; bind is the path that confirms none is
   * null before calling it.
   */
  public BookDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView addButton, @NonNull EpoxyRecyclerView bookList,
      @NonNull StatusLayout listStatus, @NonNull AppCompatTextView readButton,
      @NonNull ConstraintLayout bottomCard, @NonNull ConstraintLayout addLibraryLayout,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull ConstraintLayout sendGiftLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bookList = bookList;
    this.listStatus = listStatus;
    this.readButton = readButton;
    this.bottomCard = bottomCard;
    this.addLibraryLayout = addLibraryLayout;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGiftLayout = sendGiftLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, when a break leaves the block, it still holds the id
    // of the view that was not found.
    int id;
    // The labeled block sends a failure at any of the twelve lookups to one shared error path
    // below, instead of repeating the throw.
    missingId: {
      id = R.id.book_detail_add;
      // findChildViewById gives null when no view with this id lies under rootView; its generic
      // result is cast to the variable's type, so a view of another class throws
      // ClassCastException here instead.
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, R.id.book_detail_add);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView bookList = ViewBindings.findChildViewById(rootView, R.id.book_detail_list);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout listStatus = ViewBindings.findChildViewById(rootView, R.id.book_detail_list_status);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView readButton = ViewBindings.findChildViewById(rootView, R.id.book_detail_read);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = ViewBindings.findChildViewById(rootView, R.id.bottom_card);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cl_add_library;
      ConstraintLayout addLibraryLayout = ViewBindings.findChildViewById(rootView, R.id.cl_add_library);
      if (addLibraryLayout == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = ViewBindings.findChildViewById(rootView, R.id.gift_success_frame);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = ViewBindings.findChildViewById(rootView, R.id.gift_success_image);
      if (giftSuccessImage == null) {
        break missingId;
      }

      // Required for bind to succeed even though no field of the binding refers to it; the same
      // holds for topPanel below.
      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = ViewBindings.findChildViewById(rootView, R.id.iv_send_gift);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ConstraintLayout sendGiftLayout = ViewBindings.findChildViewById(rootView, R.id.send_gift);
      if (sendGiftLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups passed, so a missing child is reported
      // ahead of a root of the wrong type.
      return new BookDetailBinding((CoordinatorLayout) rootView, addButton, bookList, listStatus,
          readButton, bottomCard, addLibraryLayout, giftSuccessFrame, giftSuccessImage,
          sendGiftLayout, toolbar);
    }
    // getResourceName gives the full package:type/entry name; if book_detail_read were absent, id
    // would still hold R.id.book_detail_read and the message would end in id/book_detail_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
