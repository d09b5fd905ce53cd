/*
 * Binds one message list row whose root is a SwipeMenuLayout wrapping a card with a title,
 * description, hint, timestamp, checkbox and delete button. bind looks up nine children in order
 * and throws, naming the first absent one. On success it passes the root twice, once as rootView
 * and once as swipeMenu, so both fields point at the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dmw.comicworld.app.R;


public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flShadowMask;

  @NonNull
  public final TextView messageDesc;

  @NonNull
  public final AppCompatTextView messageHint;

  @NonNull
  public final TextView messageTimeStamp;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final AppCompatCheckBox notificationCheckbox;

  /**
   * This is the same object as rootView, so changes made through either field act on one swipe
   * layout.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenu;

  /**
   * Fields are assigned as passed, with no checks; bind is the path that ties each one to the
   * row's layout.
   */
  public MessageItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull FrameLayout btnDelete,
      @NonNull CardView cardView, @NonNull FrameLayout flShadowMask,
      @NonNull TextView messageDesc, @NonNull AppCompatTextView messageHint,
      @NonNull TextView messageTimeStamp, @NonNull TextView messageTitle,
      @NonNull AppCompatCheckBox notificationCheckbox, @NonNull SwipeMenuLayout swipeMenu) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cardView = cardView;
    this.flShadowMask = flShadowMask;
    this.messageDesc = messageDesc;
    this.messageHint = messageHint;
    this.messageTimeStamp = messageTimeStamp;
    this.messageTitle = messageTitle;
    this.notificationCheckbox = notificationCheckbox;
    this.swipeMenu = swipeMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // Nine ids are checked in this order. cl_content must be present even though the constructor
    // does not receive it, so a layout without it fails here.
    missingId: {
      id = R.id.btn_delete;
      FrameLayout btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_shadow_mask;
      FrameLayout flShadowMask = ViewBindings.findChildViewById(rootView, R.id.fl_shadow_mask);
      if (flShadowMask == null) {
        break missingId;
      }

      // The item_message_* views map onto the shorter field names messageDesc, messageHint,
      // messageTimeStamp and messageTitle, and item_notification_checkbox maps onto
      // notificationCheckbox.
      id = R.id.item_message_desc;
      TextView itemMessageDesc = ViewBindings.findChildViewById(rootView, R.id.item_message_desc);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = ViewBindings.findChildViewById(rootView, R.id.item_message_hint);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_time_stamp;
      TextView itemMessageTimeStamp = ViewBindings.findChildViewById(rootView, R.id.item_message_time_stamp);
      if (itemMessageTimeStamp == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = ViewBindings.findChildViewById(rootView, R.id.item_message_title);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.item_notification_checkbox;
      AppCompatCheckBox itemNotificationCheckbox = ViewBindings.findChildViewById(rootView, R.id.item_notification_checkbox);
      if (itemNotificationCheckbox == null) {
        break missingId;
      }

      // The root itself is the swipe menu rather than a child, so it is taken by casting instead
      // of by a lookup. A root of any other type throws ClassCastException here, after every child
      // lookup has passed.
      SwipeMenuLayout swipeMenu = (SwipeMenuLayout) rootView;

      return new MessageItemBinding((SwipeMenuLayout) rootView, btnDelete, cardView, flShadowMask,
          itemMessageDesc, itemMessageHint, itemMessageTimeStamp, itemMessageTitle,
          itemNotificationCheckbox, swipeMenu);
    }
    // Only reached by break, so id is the last one assigned, which is the missing view;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
