/*
 * Wraps a layout whose root is a single TextView, the only view this binding holds; inflate builds
 * it with no parent and bind casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dmw.comicworld.app.R;

public final class FilterSearchItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public FilterSearchItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FilterSearchItemBinding inflate(LayoutInflater inflater) {
    // Inflated with a null parent and no attachment, so the caller must add getRoot to a container
    // itself and the root's layout params from the XML are not applied.
    return bind(inflater.inflate(R.layout.item_filter_search, null, false));
  }

  @NonNull
  public static FilterSearchItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with NullPointerException despite the @NonNull
    // annotation; a root of any type other than TextView fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FilterSearchItemBinding((TextView) rootView);
  }
}
