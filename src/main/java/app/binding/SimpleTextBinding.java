/*
 * Wraps a layout whose root is itself a TextView, so rootView and textView refer to the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    public SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException naming the argument, because the
        // NonNull annotation alone does not stop a null at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup happens here. The cast throws ClassCastException if the root is not a
        // TextView.
        TextView textView = (TextView) rootView;

        return new SimpleTextBinding(textView, textView);
    }
}
