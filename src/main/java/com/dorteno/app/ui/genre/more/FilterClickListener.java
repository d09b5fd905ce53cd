/*
 * One View.OnClickListener serves two filter controls. Mode 0 sends the click to
 * onFirstFilterClick, and any other mode sends it to onSecondFilterClick. Both get the stored
 * fragment, binding and layout plus the clicked view.
 */
package com.dorteno.app.ui.genre.more;

import android.view.View;

import com.dorteno.app.ui.home.tag.FilterLayout;

import app.binding.ItemFilterSearchDisplayBinding;

public final class FilterClickListener implements View.OnClickListener {

  public final int mode;
  public final GenreMoreFragment fragment;
  public final ItemFilterSearchDisplayBinding filter;
  public final FilterLayout layout;

  public FilterClickListener(GenreMoreFragment fragment,
      ItemFilterSearchDisplayBinding filter, FilterLayout layout, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.filter = filter;
    this.layout = layout;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 0:
        GenreMoreFragment$mFilterLayout$2$1$1.onFirstFilterClick(fragment, filter, layout, view);
        break;
      // Any mode other than 0, for example 1 or -1, takes the second handler.
      default:
        GenreMoreFragment$mFilterLayout$2$1$1.onSecondFilterClick(fragment, filter, layout, view);
        break;
    }
  }
}
