/*
 * Wraps an inflated layout whose root is a FrameLayout and gives callers its ViewPager2 child as a
 * field instead of a lookup. bind is where the child is found and checked; the constructor stores
 * whatever it is given without checks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;


import dmw.comicworld.app.R;

public final class BookDetailItemTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 bookDetailTopPager;

  public BookDetailItemTopBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 bookDetailTopPager) {
    this.rootView = rootView;
    this.bookDetailTopPager = bookDetailTopPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.book_detail_item_top_vp;
      ViewPager2 bookDetailTopPager = ViewBindings.findChildViewById(rootView, R.id.book_detail_item_top_vp);
      if (bookDetailTopPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, which happens before
      // any binding is built.
      return new BookDetailItemTopBinding((FrameLayout) rootView, bookDetailTopPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
