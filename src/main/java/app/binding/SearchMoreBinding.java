/*
 * Binds a "search more" row layout and exposes only its ConstraintLayout root. bind requires a
 * frame container, an arrow image and a text view, in that order. It throws a NullPointerException
 * naming the first id it cannot find. getRoot returns the root given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SearchMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSearchMore) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame, arrow and text lookups run in this order, and the first one that returns null
      // is the one reported.
      id = R.id.fl_search;
      FrameLayout flSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_search_more;
      // A view with this id that is not a TextView throws ClassCastException instead of the
      // missing-view error.
      TextView tvSearchMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMore == null) {
        break missingId;
      }

      // All three children were found; only the cast root is kept in a field.
      return new SearchMoreBinding((ConstraintLayout) rootView, tvSearchMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
