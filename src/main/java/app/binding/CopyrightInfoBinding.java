/*
 * Binds a layout that shows text fields and a report container, with a LinearLayout as its root.
 * The static bind method checks six required children by id, in a fixed order. It keeps five of
 * them, plus the root, in final fields and throws a NullPointerException naming the first id it
 * cannot find. getRoot returns the LinearLayout that bind was given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CopyrightInfoBinding implements ViewBinding {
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

  /**
   * Takes the views in the same order as the field declarations; nothing here checks them, so
   * callers other than bind must pass real views.
   */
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
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyrightInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the code below knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      // The cast is to LinearLayoutCompat, so a view with this id of another type throws
      // ClassCastException rather than the missing-view error.
      LinearLayoutCompat detailBottomReportView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (detailBottomReportView == null) {
        break missingId;
      }

      // detailCopyrightInfo is only checked for presence and then dropped; removing it from the
      // layout would make every bind call throw.
      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView tvOriginDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginDes == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wordInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast runs only after all six children were found,
      // so a missing child is reported before a wrong root type.
      return new CopyrightInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
          detailBottomReportView, publishInfo, tvOriginDes, wordInfo);
    }
    // Runs only after a break out of the block, with id still set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
