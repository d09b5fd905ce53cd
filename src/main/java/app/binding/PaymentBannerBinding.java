/*
 * Binds a layout with a ConstraintLayout root and one required banner image, throwing from bind
 * with that view's resource name when the image is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView operationBanner;

  public PaymentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView operationBanner) {
    this.rootView = rootView;
    this.operationBanner = operationBanner;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report payment_act_operation_banner.
      id = R.id.payment_act_operation_banner;
      ShapeableImageView operationBanner = ViewBindings.findChildViewById(rootView, R.id.payment_act_operation_banner);
      if (operationBanner == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing banner is reported before a wrong root
      // type.
      return new PaymentBannerBinding((ConstraintLayout) rootView, operationBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
