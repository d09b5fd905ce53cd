/*
 * Holds the views of a daily-mission row: a name, a description, a progress bar with a hint, and a
 * button container with its label. bind searches six child ids in a fixed order under a
 * ConstraintLayout root and casts each to its type. It stores all of them and, at the first one
 * missing, throws a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissionDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from mission_daily_button, a ConstraintLayout; the text shown on it is in the separate
   * dailyButtonText field.
   */
  @NonNull
  public final ConstraintLayout dailyButton;

  @NonNull
  public final TextView dailyButtonText;

  @NonNull
  public final TextView dailyDesc;

  @NonNull
  public final TextView dailyName;

  /**
   * A ProgressBar from mission_daily_progress; any text describing the progress goes to
   * dailyProgressHint instead.
   */
  @NonNull
  public final ProgressBar dailyProgress;

  @NonNull
  public final TextView dailyProgressHint;

  public MissionDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dailyButton, @NonNull TextView dailyButtonText,
      @NonNull TextView dailyDesc, @NonNull TextView dailyName, @NonNull ProgressBar dailyProgress,
      @NonNull TextView dailyProgressHint) {
    this.rootView = rootView;
    this.dailyButton = dailyButton;
    this.dailyButtonText = dailyButtonText;
    this.dailyDesc = dailyDesc;
    this.dailyName = dailyName;
    this.dailyProgress = dailyProgress;
    this.dailyProgressHint = dailyProgressHint;
  }

  @NonNull
  public static MissionDailyBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      // Each step follows the same pattern: record the id, look it up under the root, cast it, and
      // break out on null.
      id = R.id.mission_daily_button;
      ConstraintLayout missionDailyButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mission_daily_button);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      TextView missionDailyButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_button_text);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      TextView missionDailyDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_desc);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView missionDailyName = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_name);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress;
      ProgressBar missionDailyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.mission_daily_progress);
      if (missionDailyProgress == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress_hint;
      TextView missionDailyProgressHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.mission_daily_progress_hint);
      if (missionDailyProgressHint == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout.
      return new MissionDailyBinding((ConstraintLayout) rootView, missionDailyButton,
          missionDailyButtonText, missionDailyDesc, missionDailyName, missionDailyProgress,
          missionDailyProgressHint);
    }
    // For example, a layout that lacks only mission_daily_progress_hint passes five lookups, then
    // breaks with id set to that view, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
