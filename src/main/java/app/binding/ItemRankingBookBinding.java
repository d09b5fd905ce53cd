/*
 * Binds a ranking list row rooted in a ConstraintLayout, giving typed access to the cover, the
 * rank text, the sort label, the title, the score and a LineLimitFlowLayout. bind checks seven
 * child IDs in a fixed order and builds the binding only if all exist; otherwise it throws naming
 * the first missing ID. The ranking_item_book_cv CardView is required but is not kept.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.widgets.LineLimitFlowLayout;
import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRankingBookBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView sort;

  @NonNull
  public final LineLimitFlowLayout flowLayout;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the field order and puts rootView sixth: cover, rank, sort,
   * title, score, root, flow layout. Because rank, sort and title are all TextView, swapping any
   * of them at a call site still compiles but binds the wrong view.
   */
  public ItemRankingBookBinding(@NonNull ImageView cover, @NonNull TextView rank,
      @NonNull TextView sort, @NonNull TextView title, @NonNull AppCompatTextView score,
      @NonNull ConstraintLayout rootView, @NonNull LineLimitFlowLayout flowLayout) {
    this.rootView = rootView;
    this.cover = cover;
    this.score = score;
    this.sort = sort;
    this.flowLayout = flowLayout;
    this.rank = rank;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ranking_book_rank;
      TextView rank = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_ranking_book_rank);
      if (rank == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_cv;
      CardView rankingItemBookCv = (CardView) ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_cv);
      if (rankingItemBookCv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout rankingItemBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_fl);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_iv;
      ImageView rankingItemBookIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_iv);
      if (rankingItemBookIv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_score;
      AppCompatTextView rankingItemBookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_score);
      if (rankingItemBookScore == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_sort;
      TextView rankingItemBookSort = (TextView) ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_sort);
      if (rankingItemBookSort == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_title;
      TextView rankingItemBookTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.ranking_item_book_title);
      if (rankingItemBookTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order, so rankingItemBookIv goes first as cover and
      // rootView, cast to ConstraintLayout, goes sixth. A root of any other type throws
      // ClassCastException.
      return new ItemRankingBookBinding(rankingItemBookIv, rank, rankingItemBookSort,
          rankingItemBookTitle, rankingItemBookScore, (ConstraintLayout) rootView, rankingItemBookFl);
    }
    // id holds the last ID assigned before the break. For example, a missing score view leaves
    // R.id.ranking_item_book_score, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
