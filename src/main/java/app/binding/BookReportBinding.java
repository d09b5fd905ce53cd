/*
 * Wraps the views of a book report form that sits in a NestedScrollView. bind looks up eleven
 * child ids in a fixed order: the report button, the close icon, a title, a RadioGroup with five
 * radio buttons, and two text views. It checks each for null and casts it to its type. Only the
 * button, the close icon, the group and the two text views are kept as fields, so the chosen
 * report type has to be read through the group. A missing id ends the lookups and is reported by
 * its resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookReportBinding implements ViewBinding {
  /**
   * The bound root, cast to NestedScrollView; getRoot returns it.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from book_report_button, which this class casts to a TextView, not a Button.
   */
  @NonNull
  public final TextView reportButton;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Holds the RadioGroup for book_report_type. The individual options are not stored, so callers
   * reach the selected one through this group.
   */
  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView issuesText;

  public BookReportBinding(@NonNull NestedScrollView rootView, @NonNull TextView reportButton,
      @NonNull AppCompatImageView closeButton, @NonNull RadioGroup typeGroup,
      @NonNull AppCompatTextView emailText, @NonNull AppCompatTextView issuesText) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.closeButton = closeButton;
    this.typeGroup = typeGroup;
    this.emailText = emailText;
    this.issuesText = issuesText;
  }

  @NonNull
  public static BookReportBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, once control leaves the block, it names the failing
    // view.
    int id;
    missingId: {
      id = R.id.book_report_button;
      TextView bookReportButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_report_button);
      if (bookReportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.book_report_close);
      if (bookReportClose == null) {
        break missingId;
      }

      // The title must exist for bind to succeed, but it is not passed to the constructor.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_report_title);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup bookReportType = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.book_report_type);
      if (bookReportType == null) {
        break missingId;
      }

      // The five option buttons are checked one after another and must each be present and be
      // RadioButtons, yet none of them is kept.
      id = R.id.book_report_type1;
      RadioButton bookReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.book_report_type1);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.book_report_type2);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.book_report_type3);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.book_report_type4);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.book_report_type5);
      if (bookReportType5 == null) {
        break missingId;
      }

      // The two text views with the report_dia_other prefix fill emailText and issuesText.
      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.report_dia_other_email);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.report_dia_other_issues);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was handed anything other than a
      // NestedScrollView.
      return new BookReportBinding((NestedScrollView) rootView, bookReportButton, bookReportClose,
          bookReportType, reportDiaOtherEmail, reportDiaOtherIssues);
    }
    // For example, if book_report_type3 is the first view missing, the lookups stop there and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
