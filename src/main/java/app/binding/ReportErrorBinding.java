/*
 * Binds an error-report form in a ConstraintLayout: a close image, an input field with a separate
 * count text, a submit text, a checkbox and a screenshot image. bind checks eight ids in order and
 * throws naming the first missing one; report_input and title are required but have no fields. The
 * class only holds view references and adds no listeners or behavior to them.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

public final class ReportErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportClose;

  /**
   * A plain TextView separate from reportErrorEditInput; nothing in this binding updates one from
   * the other.
   */
  @NonNull
  public final TextView reportErrorEditCount;

  @NonNull
  public final AppCompatEditText reportErrorEditInput;

  @NonNull
  public final TextView submit;

  @NonNull
  public final CheckBox webReportErrorCb;

  @NonNull
  public final ImageView webReportScreenshot;

  public ReportErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reportClose,
      @NonNull TextView reportErrorEditCount, @NonNull AppCompatEditText reportErrorEditInput,
      @NonNull TextView submit, @NonNull CheckBox webReportErrorCb,
      @NonNull ImageView webReportScreenshot) {
    this.rootView = rootView;
    this.reportClose = reportClose;
    this.reportErrorEditCount = reportErrorEditCount;
    this.reportErrorEditInput = reportErrorEditInput;
    this.submit = submit;
    this.webReportErrorCb = webReportErrorCb;
    this.webReportScreenshot = webReportScreenshot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_close;
      ImageView reportClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportClose != null) {
        id = R.id.report_error_edit_count;
        TextView reportErrorEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (reportErrorEditCount != null) {
          id = R.id.report_error_edit_input;
          AppCompatEditText reportErrorEditInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
          if (reportErrorEditInput != null) {
            // The ConstraintLayout with report_input and the title TextView below are only checked
            // for presence and are not passed to the constructor.
            id = R.id.report_input;
            ConstraintLayout reportInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (reportInput != null) {
              id = R.id.submit;
              TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (submit != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                  // The checkbox and screenshot image come last, so a missing checkbox is reported
                  // only if all earlier ids were found.
                  id = R.id.web_report_error_cb;
                  CheckBox webReportErrorCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                  if (webReportErrorCb != null) {
                    id = R.id.web_report_screenshot;
                    ImageView webReportScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (webReportScreenshot != null) {
                      // All eight lookups succeeded; the six kept views go to the constructor in
                      // its parameter order.
                      return new ReportErrorBinding((ConstraintLayout) rootView, reportClose, reportErrorEditCount, reportErrorEditInput, submit, webReportErrorCb, webReportScreenshot);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the failed lookup's id, for example R.id.submit, and getResourceName turns it into
    // the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
