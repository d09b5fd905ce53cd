/*
 * Wraps an already inflated item layout whose root is a ConstraintLayout and exposes its one
 * required title TextView. bind finds that child by id and either builds the holder or throws with
 * the missing id's name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookDetailItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView itemBookDetailTitle;

  public BookDetailItemBinding(ConstraintLayout rootView,
      TextView itemBookDetailTitle) {
    this.rootView = rootView;
    this.itemBookDetailTitle = itemBookDetailTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, after the break, the message names the title view that was
    // not found.
    int id;
    missingId: {
      id = R.id.item_book_detail_title;
      TextView itemBookDetailTitle = ViewBindings.findChildViewById(rootView, R.id.item_book_detail_title);
      if (itemBookDetailTitle == null) {
        break missingId;
      }

      return new BookDetailItemBinding((ConstraintLayout) rootView, itemBookDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
