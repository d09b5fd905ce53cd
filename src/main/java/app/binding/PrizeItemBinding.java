/*
 * Binds a CardView item showing a prize icon and a prize number; bind finds iv_prize_icon and then
 * tv_prize_num and throws with the first missing id. The field names prizeIcon and prizeNum differ
 * from the ids they come from.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import dmw.comicworld.app.R;

public final class PrizeItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView prizeIcon;

  @NonNull
  public final AppCompatTextView prizeNum;

  public PrizeItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView prizeIcon,
      @NonNull AppCompatTextView prizeNum) {
    this.rootView = rootView;
    this.prizeIcon = prizeIcon;
    this.prizeNum = prizeNum;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_prize_icon;
      AppCompatImageView prizeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (prizeIcon != null) {
        id = R.id.tv_prize_num;
        AppCompatTextView prizeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (prizeNum != null) {
          // The root cast requires the layout's top view to be a CardView.
          return new PrizeItemBinding((CardView) rootView, prizeIcon, prizeNum);
        }
      }
    }
    // If both children are absent, only iv_prize_icon is named, because lookups stop at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
