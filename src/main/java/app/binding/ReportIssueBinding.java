/*
 * Wraps a report-issue form inside a NestedScrollView: a radio group of issue types, a text box, a
 * character count and a submit button. bind checks twelve child ids in a fixed order and casts
 * each one. It keeps five of them as fields; the maximum-count label, the title and the five
 * MaterialRadioButtons only have to exist. The first missing id is reported by its resource name
 * in a NullPointerException, and the root is cast to NestedScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportIssueBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from edit_count; the label for the maximum count sits next to it but is not stored.
   */
  @NonNull
  public final TextView editCount;

  @NonNull
  public final Button reportButton;

  /**
   * The EditText where the report text is typed, filled from report_issue_content.
   */
  @NonNull
  public final EditText reportContent;

  @NonNull
  public final TextView reportSelection;

  /**
   * The RadioGroup for report_issue_type. Its option buttons are not kept, so the selection is
   * read through this group.
   */
  @NonNull
  public final RadioGroup reportType;

  /**
   * Only assigns its arguments; the null checks are made in bind.
   */
  public ReportIssueBinding(@NonNull NestedScrollView rootView, @NonNull TextView editCount,
      @NonNull Button reportButton, @NonNull EditText reportContent,
      @NonNull TextView reportSelection, @NonNull RadioGroup reportType) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.reportButton = reportButton;
    this.reportContent = reportContent;
    this.reportSelection = reportSelection;
    this.reportType = reportType;
  }

  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once control leaves the block, it names the view that
    // returned null.
    int id;
    missingId: {
      id = R.id.edit_count;
      TextView editCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.edit_count);
      if (editCount == null) {
        break missingId;
      }

      // The maximum-count label must be present for bind to succeed, though it is never passed to
      // the constructor.
      id = R.id.edit_count_max;
      TextView editCountMax = (TextView) ViewBindings.findChildViewById(rootView, R.id.edit_count_max);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      Button reportIssueButton = (Button) ViewBindings.findChildViewById(rootView, R.id.report_issue_button);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText reportIssueContent = (EditText) ViewBindings.findChildViewById(rootView, R.id.report_issue_content);
      if (reportIssueContent == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView reportIssueSelection = (TextView) ViewBindings.findChildViewById(rootView, R.id.report_issue_selection);
      if (reportIssueSelection == null) {
        break missingId;
      }

      // The title is also required but not exposed.
      id = R.id.report_issue_title;
      TextView reportIssueTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.report_issue_title);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup reportIssueType = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.report_issue_type);
      if (reportIssueType == null) {
        break missingId;
      }

      // Each listed option must be found and must be a MaterialRadioButton, not a plain
      // RadioButton, or bind fails, even though none of them is stored.
      id = R.id.report_issue_type_1;
      MaterialRadioButton reportIssueType1 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.report_issue_type_1);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.report_issue_type_2);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.report_issue_type_3);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.report_issue_type_5);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.report_issue_type_6);
      if (reportIssueType6 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a
      // NestedScrollView.
      return new ReportIssueBinding((NestedScrollView) rootView, editCount, reportIssueButton,
          reportIssueContent, reportIssueSelection, reportIssueType);
    }
    // For example, if only report_issue_type_6 is absent, the first eleven checks pass, id ends up
    // as that view's id, and its full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
