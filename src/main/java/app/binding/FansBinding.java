/*
 * Binds a layout with three FansCircleImageView heads and a send_num text under a ConstraintLayout
 * root. bind checks seven child views in a fixed order and keeps four of them as fields. The inner
 * ConstraintLayout, the title text and the relative layout are required but not kept. A missing
 * child stops binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.FansCircleImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation.
 */
public final class FansBinding implements ViewBinding {
  /**
   * The root view which contains this ViewBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView sendNum;

  /**
   * A view used to display the head photo of the fan
   */
  @NonNull
  public final FansCircleImageView userHead1;

  /**
   * A view used to display the head photo of the fan
   */
  @NonNull
  public final FansCircleImageView userHead2;

  /**
   * A view used to display the head photo of the fan
   */
  @NonNull
  public final FansCircleImageView userHead3;

  /**
   * Stores the views as given and checks none of them for null; only bind guarantees that every
   * argument is a real view.
   */
  public FansBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView sendNum,
      @NonNull FansCircleImageView userHead1, @NonNull FansCircleImageView userHead2,
      @NonNull FansCircleImageView userHead3) {
    this.root = root;
    this.sendNum = sendNum;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Looks up children in a fixed order and fails at the first missing one, so the exception names
   * only that view even if later ones are missing too. For example, if rl_fans is absent, id still
   * holds R.id.rl_fans when the block is left, and send_num and the head images are never looked
   * up.
   */
  @NonNull
  public static FansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_fans_iv;
      ConstraintLayout bookDetailFansIv = ViewBindings.findChildViewById(rootView, R.id.book_detail_fans_iv);
      if (bookDetailFansIv == null) {
        break missingId;
      }

      id = R.id.book_encouragement_author_title;
      TextView iconTitle = ViewBindings.findChildViewById(rootView, R.id.book_encouragement_author_title);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.rl_fans;
      RelativeLayout rlFans = ViewBindings.findChildViewById(rootView, R.id.rl_fans);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = ViewBindings.findChildViewById(rootView, R.id.send_num);
      if (sendNum == null) {
        break missingId;
      }

      id = R.id.user_head1;
      FansCircleImageView userHead1 = ViewBindings.findChildViewById(rootView, R.id.user_head1);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      FansCircleImageView userHead2 = ViewBindings.findChildViewById(rootView, R.id.user_head2);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      FansCircleImageView userHead3 = ViewBindings.findChildViewById(rootView, R.id.user_head3);
      if (userHead3 == null) {
        break missingId;
      }

      return new FansBinding((ConstraintLayout) rootView, sendNum, userHead1, userHead2, userHead3);
    }
    // Reached only by a break from the block above, because a successful run returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
