/*
 * Gives typed access to a feedback screen rooted in a CoordinatorLayout, exposing two action
 * labels and the toolbar. Both inflate overloads build the view from R.layout.feedback and hand it
 * to bind. bind verifies five IDs in order and throws with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
   * Inflates with no parent and no attachment, so the layout params declared on the layout's root
   * are not applied until the caller adds the view to a parent.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater itself never attaches the view; passing parent only lets it supply layout
    // params, and the view is added by hand afterwards. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // The app bar is required like the other views but is not stored, so callers can reach it only
    // by walking the view tree.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      // The view only has to exist.
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.feedback_action;
      TextView feedbackAction = (TextView) ViewBindings.findChildViewById(rootView, R.id.feedback_action);
      if (feedbackAction == null) {
        break missingId;
      }

      id = R.id.feedback_action_mine;
      TextView feedbackActionMine = (TextView) ViewBindings.findChildViewById(rootView, R.id.feedback_action_mine);
      if (feedbackActionMine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FeedbackBinding((CoordinatorLayout) rootView, feedbackAction, feedbackActionMine,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
