/*
 * Binds a ranking selector row made of a title, a right-side LinearLayout, a selection text and
 * its icon, all under a ConstraintLayout root. bind looks up the four ids in order and throws
 * naming the first one missing. Otherwise it passes them to the constructor in the same order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout rankingRightLl;

  @NonNull
  public final TextView rankingRightSelect;

  @NonNull
  public final ImageView rankingRightSelectIc;

  @NonNull
  public final TextView rankingSelectTitle;

  /**
   * Two TextView parameters, rankingRightSelect and rankingSelectTitle, sit second and fourth;
   * exchanging them still compiles but puts the title view into the selection field.
   */
  public RankingSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rankingRightLl, @NonNull TextView rankingRightSelect,
      @NonNull ImageView rankingRightSelectIc, @NonNull TextView rankingSelectTitle) {
    this.root = rootView;
    this.rankingRightLl = rankingRightLl;
    this.rankingRightSelect = rankingRightSelect;
    this.rankingRightSelectIc = rankingRightSelectIc;
    this.rankingSelectTitle = rankingSelectTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With ranking_right_ll present but ranking_right_select absent, id ends as
    // R.id.ranking_right_select and the message names that id; the icon and title are never
    // searched.
    missingId: {
      id = R.id.ranking_right_ll;
      LinearLayout rankingRightLl = ViewBindings.findChildViewById(rootView, R.id.ranking_right_ll);
      if (rankingRightLl == null) {
        break missingId;
      }

      id = R.id.ranking_right_select;
      TextView rankingRightSelect = ViewBindings.findChildViewById(rootView, R.id.ranking_right_select);
      if (rankingRightSelect == null) {
        break missingId;
      }

      id = R.id.ranking_right_select_ic;
      ImageView rankingRightSelectIc = ViewBindings.findChildViewById(rootView, R.id.ranking_right_select_ic);
      if (rankingRightSelectIc == null) {
        break missingId;
      }

      id = R.id.ranking_select_title;
      TextView rankingSelectTitle = ViewBindings.findChildViewById(rootView, R.id.ranking_select_title);
      if (rankingSelectTitle == null) {
        break missingId;
      }

      return new RankingSelectBinding((ConstraintLayout) rootView, rankingRightLl,
          rankingRightSelect, rankingRightSelectIc, rankingSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
