/*
 * Confirms that a ranking section title layout contains a more-link IconTextView and a name
 * TextView under a ConstraintLayout root, fails on the first absent id, and exposes just that
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.IconTextView;

public final class RankingItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public RankingItemTitleBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters only for reporting: with both ids absent, ranking_item_title_more is named
    // because it is checked first.
    missingId: {
      id = R.id.ranking_item_title_more;
      IconTextView rankingItemTitleMore = ViewBindings.findChildViewById(rootView, R.id.ranking_item_title_more);
      if (rankingItemTitleMore == null) {
        break missingId;
      }

      id = R.id.ranking_item_title_name;
      TextView rankingItemTitleName = ViewBindings.findChildViewById(rootView, R.id.ranking_item_title_name);
      if (rankingItemTitleName == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout passes both lookups and then throws
      // ClassCastException here.
      return new RankingItemTitleBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
