package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.util2.AppUtils;
import dmw.comicworld.app.R;
import v1.a_2;

/**
 * Binding for a layout whose only required child is the operation banner. The root must be a
 * ConstraintLayout.
 */
public final class PaymentBannerBinding implements a_2 {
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
  public final View b() {
    return rootView;
  }

  @NonNull
  public static PaymentBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_act_operation_banner;
      ShapeableImageView operationBanner = AppUtils.findChildView(R.id.payment_act_operation_banner, rootView);
      if (operationBanner == null) {
        break missingId;
      }

      return new PaymentBannerBinding((ConstraintLayout) rootView, operationBanner);
    }
    // Reached only when the banner is missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
