/*
 * Binds a recommended book card: cover, name, category, star rating and a chapter block with title
 * and body text. bind also requires two ConstraintLayout Barrier helpers, which position sibling
 * views without drawing content, and keeps no fields for them. Any missing child stops bind with
 * that child's resource name before the root is cast.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorteno.app.ui.bookdetail.StarView;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.deny.reader.widget.PlainTextView;

public final class RecommendBookBinding implements ViewBinding {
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

  /**
   * Three parameters are plain TextView (category, chapterTitle, name), so their order must match
   * bind exactly; a swap compiles and shows text in the wrong place.
   */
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
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier comes first, so a layout lacking both barrier ids reports
      // recommend_book_barrier, not recommend_book_cover_barrier.
      id = R.id.recommend_book_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.recommend_book_barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_category;
      TextView category = ViewBindings.findChildViewById(rootView, R.id.recommend_book_category);
      if (category == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter;
      // Stored as chapterLayout, so the chapter block can be shown or hidden as a unit apart from
      // its title and content views.
      LinearLayout chapterLayout = ViewBindings.findChildViewById(rootView, R.id.recommend_book_chapter);
      if (chapterLayout == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_content;
      PlainTextView chapterContent = ViewBindings.findChildViewById(rootView, R.id.recommend_book_chapter_content);
      if (chapterContent == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_title;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, R.id.recommend_book_chapter_title);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, R.id.recommend_book_cover);
      if (cover == null) {
        break missingId;
      }

      // Second barrier, checked between cover and name; like the first, only its presence matters
      // to bind.
      id = R.id.recommend_book_cover_barrier;
      Barrier coverBarrier = ViewBindings.findChildViewById(rootView, R.id.recommend_book_cover_barrier);
      if (coverBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.recommend_book_name);
      if (name == null) {
        break missingId;
      }

      id = R.id.recommend_book_rating;
      StarView rating = ViewBindings.findChildViewById(rootView, R.id.recommend_book_rating);
      if (rating == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now; a different root type throws
      // ClassCastException after all nine lookups have passed.
      return new RecommendBookBinding((ConstraintLayout) rootView, category, chapterLayout,
          chapterContent, chapterTitle, cover, name, rating);
    }
    // Example: with only recommend_book_rating absent, the eight earlier lookups pass, id ends at
    // R.id.recommend_book_rating, and the message ends in id/recommend_book_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
