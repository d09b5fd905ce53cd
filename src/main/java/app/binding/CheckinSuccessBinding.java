/*
 * Binds an inflated check-in success layout, rooted at a ConstraintLayout, to typed fields for its
 * banner image, button, two RecyclerViews, recommend group and title. bind checks six child ids in
 * a fixed order and stops at the first one that is absent. Only when all six are found does it
 * build the holder, whose constructor just stores each reference. getRoot hands back the same root
 * that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckinSuccessBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView checkinSuccessBannerImage;

  public final TextView checkinSuccessButton;

  public final RecyclerView checkinSuccessRecommend;

  public final ConstraintLayout checkinSuccessRecommendGroup;

  public final RecyclerView prizeList;

  public final AppCompatTextView successTitle;

  public CheckinSuccessBinding(ConstraintLayout rootView,
      ShapeableImageView checkinSuccessBannerImage,
      TextView checkinSuccessButton, RecyclerView checkinSuccessRecommend,
      ConstraintLayout checkinSuccessRecommendGroup, RecyclerView prizeList,
      AppCompatTextView successTitle) {
    this.rootView = rootView;
    this.checkinSuccessBannerImage = checkinSuccessBannerImage;
    this.checkinSuccessButton = checkinSuccessButton;
    this.checkinSuccessRecommend = checkinSuccessRecommend;
    this.checkinSuccessRecommendGroup = checkinSuccessRecommendGroup;
    this.prizeList = prizeList;
    this.successTitle = successTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSuccessBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the labelled block it still holds
    // the id that failed. For example, if the banner and button are found but the recommend list
    // is not, id is R.id.checkin_success_recommend when the message is built.
    int id;
    missingId: {
      id = R.id.checkin_success_banner_image;
      ShapeableImageView checkinSuccessBannerImage = ViewBindings.findChildViewById(rootView, R.id.checkin_success_banner_image);
      if (checkinSuccessBannerImage == null) {
        break missingId;
      }

      id = R.id.checkin_success_button;
      TextView checkinSuccessButton = ViewBindings.findChildViewById(rootView, R.id.checkin_success_button);
      if (checkinSuccessButton == null) {
        break missingId;
      }

      id = R.id.checkin_success_recommend;
      RecyclerView checkinSuccessRecommend = ViewBindings.findChildViewById(rootView, R.id.checkin_success_recommend);
      if (checkinSuccessRecommend == null) {
        break missingId;
      }

      id = R.id.checkin_success_recommend_group;
      ConstraintLayout checkinSuccessRecommendGroup = ViewBindings.findChildViewById(rootView, R.id.checkin_success_recommend_group);
      if (checkinSuccessRecommendGroup == null) {
        break missingId;
      }

      id = R.id.prize_list;
      RecyclerView prizeList = ViewBindings.findChildViewById(rootView, R.id.prize_list);
      if (prizeList == null) {
        break missingId;
      }

      id = R.id.success_title;
      AppCompatTextView successTitle = ViewBindings.findChildViewById(rootView, R.id.success_title);
      if (successTitle == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a ConstraintLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new CheckinSuccessBinding((ConstraintLayout) rootView, checkinSuccessBannerImage,
          checkinSuccessButton, checkinSuccessRecommend, checkinSuccessRecommendGroup, prizeList,
          successTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
