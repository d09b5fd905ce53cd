package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util2.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import dmw.comicworld.app.R;
import v1.ViewBinding;

public final class FeedbackBinding
    implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView feedbackAction;

  @NonNull
  public final TextView feedbackActionMine;

  @NonNull
  public final Toolbar toolbar;

  public FeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView feedbackAction,
      @NonNull TextView feedbackActionMine, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.feedbackAction = feedbackAction;
    this.feedbackActionMine = feedbackActionMine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Five children are required. appbar_layout and container are only checked for presence and are
   * not stored.
   */
  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) AppUtils.findChildView(R.id.appbar_layout, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      // This ID constant comes from com.appsflyer.R rather than the app's R class. The view only
      // has to exist.
      id = com.appsflyer.R.id.container;
      FrameLayout container = (FrameLayout) AppUtils.findChildView(com.appsflyer.R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.feedback_action;
      TextView feedbackAction = (TextView) AppUtils.findChildView(R.id.feedback_action, rootView);
      if (feedbackAction == null) {
        break missingId;
      }

      id = R.id.feedback_action_mine;
      TextView feedbackActionMine = (TextView) AppUtils.findChildView(R.id.feedback_action_mine, rootView);
      if (feedbackActionMine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findChildView(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FeedbackBinding((CoordinatorLayout) rootView, feedbackAction, feedbackActionMine,
          toolbar);
    }
    // This line is reached only through a break, and id then holds the ID of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
