/*
 * Binds a payment channel row, which holds an icon, a selected marker, an extra-discount text and
 * a name. bind first casts the root to ConstraintLayout. It then looks up four ids in order and
 * throws with the resource name of the first one missing. On success, the same root object fills
 * both rootView and layoutRoot. Two getters expose the icon view and the name view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelItemBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * When bind builds the instance, this is the same object as rootView, held under a second name.
   */
  public final ConstraintLayout layoutRoot;

  public final AppCompatImageView ivChannelIcon;

  public final AppCompatImageView ivSelected;

  public final AppCompatTextView tvChannelExtraDiscount;

  public final AppCompatTextView tvChannelName;

  /**
   * The constructor does not check that rootView and layoutRoot match; bind passes one instance
   * for both.
   */
  public ChannelItemBinding(ConstraintLayout rootView,
      ConstraintLayout layoutRoot, AppCompatImageView ivChannelIcon,
      AppCompatImageView ivSelected, AppCompatTextView tvChannelExtraDiscount,
      AppCompatTextView tvChannelName) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.ivChannelIcon = ivChannelIcon;
    this.ivSelected = ivSelected;
    this.tvChannelExtraDiscount = tvChannelExtraDiscount;
    this.tvChannelName = tvChannelName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The channel icon and name under the names the payment channel row reads. */
  public AppCompatImageView getChannelIcon() {
    return ivChannelIcon;
  }

  public AppCompatTextView getChannelName() {
    return tvChannelName;
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // even if all the children exist.
    ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
    // Holds the id being looked up, so that the error path can name it.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.iv_channel_icon;
      AppCompatImageView ivChannelIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_channel_icon);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_selected);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView tvChannelExtraDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_channel_extra_discount);
      if (tvChannelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView tvChannelName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_channel_name);
      if (tvChannelName == null) {
        break missingId;
      }

      // Passing layoutRoot twice means getRoot() and the layoutRoot field refer to one view.
      return new ChannelItemBinding(layoutRoot, layoutRoot,
          ivChannelIcon, ivSelected, tvChannelExtraDiscount, tvChannelName);
    }
    // For example, if the first three lookups succeed and tv_channel_name is missing, the message
    // names tv_channel_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
