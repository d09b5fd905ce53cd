/*
 * Wraps an inflated header layout whose root is a ConstraintLayout and keeps a typed reference to
 * its latest-chapter text view. bind is the way in: it casts the root, looks up two ids in turn
 * and throws on the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class BookDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView latestChapter;

  public BookDetailHeaderBinding(@NonNull ConstraintLayout root, @NonNull TextView latestChapter) {
    this.root = root;
    this.latestChapter = latestChapter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookDetailHeaderBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before any missing id can be reported.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.book_detail_latest_chapter;
      TextView latestChapter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (latestChapter == null) {
        break missingId;
      }

      // detail_index_title_tv must exist for bind to succeed, but that view is not kept in the
      // binding.
      id = R.id.detail_index_title_tv;
      TextView detailIndexTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailIndexTitleTv == null) {
        break missingId;
      }

      return new BookDetailHeaderBinding(root, latestChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
