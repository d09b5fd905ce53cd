/*
 * Binds the views of a book index screen rooted in a CoordinatorLayout. These are the header
 * details (category, title, cover image, back arrow, download area) and a list wrapped by a swipe
 * refresh layout and a status layout. bind checks ten child ids in sequence and stops at the first
 * one it cannot find, reporting it by resource name. Otherwise it builds the binding from eight of
 * the found views. Every public field is final and set once in the constructor, so a binding
 * reflects the views present at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorteno.app.widgets.ScrollChildSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;


public final class BookIndexBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView bookDetailCategory;

  @NonNull
  public final ConstraintLayout downloadBook;

  @NonNull
  public final ShapeableImageView indexBookImage;

  @NonNull
  public final TextView indexBookTitle;

  @NonNull
  public final ImageView indexLeftBack;

  @NonNull
  public final ListView indexListList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  @NonNull
  public final StatusLayout indexListState;

  /**
   * Arguments are stored as given with no checks, so a direct caller bypasses the lookups that
   * bind performs.
   */
  public BookIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bookDetailCategory, @NonNull ConstraintLayout downloadBook,
      @NonNull ShapeableImageView indexBookImage, @NonNull TextView indexBookTitle,
      @NonNull ImageView indexLeftBack, @NonNull ListView indexListList,
      @NonNull ScrollChildSwipeRefreshLayout indexListRefresh,
      @NonNull StatusLayout indexListState) {
    this.rootView = rootView;
    this.bookDetailCategory = bookDetailCategory;
    this.downloadBook = downloadBook;
    this.indexBookImage = indexBookImage;
    this.indexBookTitle = indexBookTitle;
    this.indexLeftBack = indexLeftBack;
    this.indexListList = indexListList;
    this.indexListRefresh = indexListRefresh;
    this.indexListState = indexListState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookIndexBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the exception below.
    int id;
    // Ten lookups run in the order below; with both index_list_state and topPanel absent, for
    // example, the exception names index_list_state because it is checked first.
    missingId: {
      id = R.id.book_detail_category;
      TextView bookDetailCategory = ViewBindings.findChildViewById(rootView, R.id.book_detail_category);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.download_book;
      ConstraintLayout downloadBook = ViewBindings.findChildViewById(rootView, R.id.download_book);
      if (downloadBook == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = ViewBindings.findChildViewById(rootView, R.id.index_book_image);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.index_book_title;
      TextView indexBookTitle = ViewBindings.findChildViewById(rootView, R.id.index_book_title);
      if (indexBookTitle == null) {
        break missingId;
      }

      id = R.id.index_left_back;
      ImageView indexLeftBack = ViewBindings.findChildViewById(rootView, R.id.index_left_back);
      if (indexLeftBack == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexListList = ViewBindings.findChildViewById(rootView, R.id.index_list_list);
      if (indexListList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexListRefresh = ViewBindings.findChildViewById(rootView, R.id.index_list_refresh);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexListState = ViewBindings.findChildViewById(rootView, R.id.index_list_state);
      if (indexListState == null) {
        break missingId;
      }

      // iv_download and topPanel are required children: a layout lacking either makes bind throw,
      // although the constructor only receives the other eight views.
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, R.id.iv_download);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, otherwise the cast throws a
      // ClassCastException after all ten lookups have succeeded.
      return new BookIndexBinding((CoordinatorLayout) rootView, bookDetailCategory,
          downloadBook, indexBookImage, indexBookTitle, indexLeftBack, indexListList, indexListRefresh,
          indexListState);
    }
    // Reached only by break, with id holding the id that was not found; getResourceName converts
    // it to a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
