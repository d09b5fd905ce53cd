/*
 * Wraps a layout whose root is itself an AppCompatTextView, so the binding needs no child lookups
 * and exposes that one view as both rootView and textView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  public TextViewBinding2(AppCompatTextView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView fails here with ClassCastException.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TextViewBinding2(textView, textView);
  }

}
