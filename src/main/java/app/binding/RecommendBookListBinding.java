/*
 * Binds a recommended-book list panel, a close button and an Epoxy recycler view under a
 * ConstraintLayout root; it requires both ids and names the first missing one in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendBookListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * The list is an Epoxy recycler view; this binding only holds the reference and sets no adapter
   * or models.
   */
  @NonNull
  public final EpoxyRecyclerView rvRecommendBookList;

  public RecommendBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull EpoxyRecyclerView rvRecommendBookList) {
    this.root = rootView;
    this.btnClose = btnClose;
    this.rvRecommendBookList = rvRecommendBookList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Each call builds a new binding and nothing is cached, so calling bind twice on one root yields
   * two holders pointing at the same views.
   */
  @NonNull
  public static RecommendBookListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_recommend_book_list;
      EpoxyRecyclerView rvRecommendBookList = ViewBindings.findChildViewById(rootView, R.id.rv_recommend_book_list);
      if (rvRecommendBookList == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a missing child is reported ahead of a wrong root
      // type.
      return new RecommendBookListBinding((ConstraintLayout) rootView, btnClose, rvRecommendBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
