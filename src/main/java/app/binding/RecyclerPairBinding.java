/*
 * Wraps a layout whose root is itself a NestedScrollableRecyclerView, exposing that one view as
 * the root and as the list; bind does no child lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import elritix.io.component.widget.NestedScrollableRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableRecyclerView rootView;

  @NonNull
  public final NestedScrollableRecyclerView primaryList;

  public RecyclerPairBinding(@NonNull NestedScrollableRecyclerView rootView,
      @NonNull NestedScrollableRecyclerView primaryList) {
    this.rootView = rootView;
    this.primaryList = primaryList;
  }

  /** The list under the name the home channel items use. */
  @NonNull
  public NestedScrollableRecyclerView getSecondaryList() {
    return primaryList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPairBinding bind(@NonNull View rootView) {
    // A null root fails here with a named exception; a root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the only list in this layout.
    NestedScrollableRecyclerView primaryList = (NestedScrollableRecyclerView) rootView;
    // Passing one object for both fields means getRoot, primaryList and getSecondaryList all
    // return the same list.
    return new RecyclerPairBinding(primaryList, primaryList);
  }
}
