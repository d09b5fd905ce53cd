/*
 * Binds a small rating layout: a ConstraintLayout root holding one StarView found under
 * story_development_rating. bind throws, naming that id, if it is absent, and the root must itself
 * be a ConstraintLayout for the cast to succeed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorteno.app.ui.bookdetail.StarView;

import dmw.comicworld.app.R;


public final class StoryDevelopmentRatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under story_development_rating, not under an id matching the field name.
   */
  @NonNull
  public final StarView ratingView;

  public StoryDevelopmentRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull StarView ratingView) {
    this.rootView = rootView;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDevelopmentRatingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // With a single required view, the only id the exception can name is story_development_rating.
    missingId: {
      id = R.id.story_development_rating;
      StarView ratingView = ViewBindings.findChildViewById(rootView, R.id.story_development_rating);
      if (ratingView == null) {
        break missingId;
      }

      return new StoryDevelopmentRatingBinding((ConstraintLayout) rootView, ratingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
