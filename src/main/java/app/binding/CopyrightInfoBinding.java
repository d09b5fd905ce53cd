package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import v1.a_2;

/**
 * The root here is a LinearLayout, unlike the ConstraintLayout roots of most bindings alongside
 * it.
 */
public final class CopyrightInfoBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ageInfo;

  @NonNull
  public final TextView copyrightAuthor;

  @NonNull
  public final LinearLayoutCompat detailBottomReportView;

  @NonNull
  public final TextView publishInfo;

  @NonNull
  public final TextView tvOriginDes;

  @NonNull
  public final TextView wordInfo;

  public CopyrightInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView ageInfo,
      @NonNull TextView copyrightAuthor, @NonNull LinearLayoutCompat detailBottomReportView,
      @NonNull TextView publishInfo, @NonNull TextView tvOriginDes,
      @NonNull TextView wordInfo) {
    this.rootView = rootView;
    this.ageInfo = ageInfo;
    this.copyrightAuthor = copyrightAuthor;
    this.detailBottomReportView = detailBottomReportView;
    this.publishInfo = publishInfo;
    this.tvOriginDes = tvOriginDes;
    this.wordInfo = wordInfo;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  /**
   * All seven IDs are required. The cast of the root to LinearLayout happens only after every
   * lookup succeeds.
   */
  @NonNull
  public static CopyrightInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = (TextView) j8.t1_2.a(id, rootView);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = (TextView) j8.t1_2.a(id, rootView);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat detailBottomReportView = (LinearLayoutCompat) j8.t1_2.a(id, rootView);
      if (detailBottomReportView == null) {
        break missingId;
      }

      // Looked up only to require it. It is not stored, yet removing this ID from the layout still
      // makes bind throw.
      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = (ConstraintLayout) j8.t1_2.a(id, rootView);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = (TextView) j8.t1_2.a(id, rootView);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView tvOriginDes = (TextView) j8.t1_2.a(id, rootView);
      if (tvOriginDes == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = (TextView) j8.t1_2.a(id, rootView);
      if (wordInfo == null) {
        break missingId;
      }

      return new CopyrightInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
          detailBottomReportView, publishInfo, tvOriginDes, wordInfo);
    }
    // The message names the first ID in check order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
