/*
 * Binds a report layout with a ConstraintLayout root and exposes a close button, a report button
 * and a radio group of report types. bind requires nine child views: a title, both buttons, five
 * radio buttons and the group. Only the two buttons and the group end up in fields, and the rest
 * are checked for presence and then dropped. The first ID that cannot be found ends the lookup
 * chain and is reported through a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dmw.comicworld.app.R;


public final class CommentReportBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton btnClose;

  public final AppCompatTextView btnReport;

  public final RadioGroup rgTypes;

  public CommentReportBinding(ConstraintLayout rootView, AppCompatImageButton btnClose,
      AppCompatTextView btnReport, RadioGroup rgTypes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.rgTypes = rgTypes;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title must exist for bind to succeed, even though no field of this binding refers to
      // it.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The five radio buttons are looked up in order from type1 to type5, so if several are
      // missing, only the lowest-numbered one is named in the error.
      id = R.id.comment_report_type1;
      RadioButton commentReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType4 == null) {
        break missingId;
      }

      id = R.id.comment_report_type5;
      RadioButton commentReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType5 == null) {
        break missingId;
      }

      // The group is looked up after its buttons, so a layout lacking both the group and a button
      // reports the button.
      id = R.id.rg_types;
      RadioGroup rgTypes = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTypes == null) {
        break missingId;
      }

      return new CommentReportBinding((ConstraintLayout) rootView, btnClose, btnReport, rgTypes);
    }
    // Reached only through a break, with id left at the failed lookup; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
