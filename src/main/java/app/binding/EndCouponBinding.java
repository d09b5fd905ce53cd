/*
 * Holds typed references to a card layout's cover image, name text, button text and gems text, all
 * under a CardView root. bind finds the four views by id in a fixed order and stops at the first
 * one that is absent, reporting its id. It casts the root to CardView only after every child has
 * been found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class EndCouponBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ShapeableImageView endCouponBookCover;

  @NonNull
  public final AppCompatTextView endCouponBookName;

  @NonNull
  public final AppCompatTextView endCouponButton;

  @NonNull
  public final AppCompatTextView endCouponGems;

  public EndCouponBinding(@NonNull CardView root,
      @NonNull ShapeableImageView endCouponBookCover, @NonNull AppCompatTextView endCouponBookName,
      @NonNull AppCompatTextView endCouponButton, @NonNull AppCompatTextView endCouponGems) {
    this.root = root;
    this.endCouponBookCover = endCouponBookCover;
    this.endCouponBookName = endCouponBookName;
    this.endCouponButton = endCouponButton;
    this.endCouponGems = endCouponGems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static EndCouponBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so when a lookup returns null and control leaves the block, id
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.end_coupon_book_cover;
      ShapeableImageView endCouponBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (endCouponBookCover == null) {
        break missingId;
      }

      id = R.id.end_coupon_book_name;
      AppCompatTextView endCouponBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endCouponBookName == null) {
        break missingId;
      }

      id = R.id.end_coupon_button;
      AppCompatTextView endCouponButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endCouponButton == null) {
        break missingId;
      }

      id = R.id.end_coupon_gems;
      AppCompatTextView endCouponGems = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endCouponGems == null) {
        break missingId;
      }

      // The CardView cast comes after all four lookups, so a root of another type passes the id
      // checks and then fails with ClassCastException.
      return new EndCouponBinding((CardView) rootView, endCouponBookCover, endCouponBookName,
          endCouponButton, endCouponGems);
    }
    // Example: if end_coupon_button is absent, id holds its value here, the message names that
    // entry, and end_coupon_gems is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
