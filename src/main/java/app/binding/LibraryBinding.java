/*
 * Binds a library panel rooted in a ConstraintLayout that holds four ConstraintLayout sections
 * (download list, filters, my unlocked, sort), an image view, and two TextViews for the filter and
 * sort types. bind fetches all seven children by ID and passes them with the root to the
 * constructor, failing on the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dmw.comicworld.app.R;


public final class LibraryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout libDownloadList;

  public final AppCompatImageView libDownloadListDown;

  public final ConstraintLayout libFilters;

  public final TextView libFiltersType;

  public final ConstraintLayout libMyUnlocked;

  public final ConstraintLayout libSort;

  public final TextView libSortType;

  /**
   * Five parameters share the ConstraintLayout type, so swapping any two among rootView,
   * libDownloadList, libFilters, libMyUnlocked and libSort compiles and silently wires the wrong
   * section.
   */
  public LibraryBinding(ConstraintLayout rootView, ConstraintLayout libDownloadList,
      AppCompatImageView libDownloadListDown, ConstraintLayout libFilters,
      TextView libFiltersType, ConstraintLayout libMyUnlocked, ConstraintLayout libSort,
      TextView libSortType) {
    this.rootView = rootView;
    this.libDownloadList = libDownloadList;
    this.libDownloadListDown = libDownloadListDown;
    this.libFilters = libFilters;
    this.libFiltersType = libFiltersType;
    this.libMyUnlocked = libMyUnlocked;
    this.libSort = libSort;
    this.libSortType = libSortType;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryBinding bind(@NonNull View rootView) {
    int id;
    // Every child is required; the labelled block is exited on the first null lookup and is
    // otherwise left only by the return.
    missingId: {
      // Lookup order follows the ID names, so a layout missing both lib_filters and lib_sort
      // reports lib_filters.
      id = R.id.lib_download_list;
      ConstraintLayout libDownloadList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libDownloadList == null) {
        break missingId;
      }

      id = R.id.lib_download_list_down;
      AppCompatImageView libDownloadListDown =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (libDownloadListDown == null) {
        break missingId;
      }

      id = R.id.lib_filters;
      ConstraintLayout libFilters = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libFilters == null) {
        break missingId;
      }

      id = R.id.lib_filters_type;
      TextView libFiltersType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libFiltersType == null) {
        break missingId;
      }

      id = R.id.lib_my_unlocked;
      ConstraintLayout libMyUnlocked = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libMyUnlocked == null) {
        break missingId;
      }

      id = R.id.lib_sort;
      ConstraintLayout libSort = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libSort == null) {
        break missingId;
      }

      id = R.id.lib_sort_type;
      TextView libSortType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libSortType == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, which throws ClassCastException if the inflated
      // root is any other type.
      return new LibraryBinding((ConstraintLayout) rootView, libDownloadList, libDownloadListDown,
          libFilters, libFiltersType, libMyUnlocked, libSort, libSortType);
    }
    // id still holds the value from the step that broke out, and getResourceName turns it into a
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
