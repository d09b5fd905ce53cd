package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.bookdetail.StarView;
import com.google.android.material.imageview.ShapeableImageView;

import app.util2.AppUtils;
import dmw.comicworld.app.R;
import v1.a_2;

import group.deny.reader.widget.PlainTextView;

/**
 * View references for a recommended-book item. The root must be a ConstraintLayout.
 */
public final class RecommendBookBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout chapterLayout;

  @NonNull
  public final PlainTextView chapterContent;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final StarView rating;

  public RecommendBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView category,
      @NonNull LinearLayout chapterLayout, @NonNull PlainTextView chapterContent,
      @NonNull TextView chapterTitle, @NonNull ShapeableImageView cover, @NonNull TextView name,
      @NonNull StarView rating) {
    this.rootView = rootView;
    this.category = category;
    this.chapterLayout = chapterLayout;
    this.chapterContent = chapterContent;
    this.chapterTitle = chapterTitle;
    this.cover = cover;
    this.name = name;
    this.rating = rating;
  }

  @Override
  public final View b() {
    return rootView;
  }

  /**
   * Looks up nine children in order and throws NullPointerException naming the first one absent.
   * The two barriers are required but not kept.
   */
  @NonNull
  public static RecommendBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A Barrier is a ConstraintLayout helper, so this lookup succeeds only while it stays
      // declared in this layout with this id.
      id = R.id.recommend_book_barrier;
      Barrier barrier = AppUtils.findChildView(R.id.recommend_book_barrier, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_category;
      TextView category = AppUtils.findChildView(R.id.recommend_book_category, rootView);
      if (category == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter;
      LinearLayout chapterLayout = AppUtils.findChildView(R.id.recommend_book_chapter, rootView);
      if (chapterLayout == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_content;
      PlainTextView chapterContent = AppUtils.findChildView(R.id.recommend_book_chapter_content, rootView);
      if (chapterContent == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_title;
      TextView chapterTitle = AppUtils.findChildView(R.id.recommend_book_chapter_title, rootView);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover;
      ShapeableImageView cover = AppUtils.findChildView(R.id.recommend_book_cover, rootView);
      if (cover == null) {
        break missingId;
      }

      // Checked between the cover and the name. Reordering the lookups changes which id is
      // reported when several are missing.
      id = R.id.recommend_book_cover_barrier;
      Barrier coverBarrier = AppUtils.findChildView(R.id.recommend_book_cover_barrier, rootView);
      if (coverBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_name;
      TextView name = AppUtils.findChildView(R.id.recommend_book_name, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.recommend_book_rating;
      StarView rating = AppUtils.findChildView(R.id.recommend_book_rating, rootView);
      if (rating == null) {
        break missingId;
      }

      // The cast of rootView comes after all lookups, so a missing child is reported before a
      // wrong root type.
      return new RecommendBookBinding((ConstraintLayout) rootView, category, chapterLayout,
          chapterContent, chapterTitle, cover, name, rating);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
