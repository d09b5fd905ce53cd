/*
 * Wraps a layout whose root is a single TextView; bind casts the root and needs no child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public TextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // The root view is itself the text view.
    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any view other than a TextView.
        TextView textView = (TextView) rootView;

        return new TextViewBinding(textView);
    }
}
