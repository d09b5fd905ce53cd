/*
 * Wraps a layout whose root is itself a RecyclerView. There are no child lookups, so bind only
 * checks for null and casts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding
    implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public RecyclerViewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException with the message rootView, while a root that is not a
   * RecyclerView throws ClassCastException at the cast.
   */
  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerViewBinding((RecyclerView) rootView);
  }
}
