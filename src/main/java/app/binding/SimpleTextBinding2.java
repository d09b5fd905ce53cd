/*
 * Wraps a layout whose root is itself a single AppCompatTextView, so no child lookup is needed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding2 implements ViewBinding {
  @NonNull
  public final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView textView;

  public SimpleTextBinding2(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SimpleTextBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view serves as both root and textView; a root of another type throws
    // ClassCastException here, after the explicit check has ruled out null.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new SimpleTextBinding2((AppCompatTextView) rootView, textView);
  }
}
