/*
 * Checks an inflated hint layout and wraps its ConstraintLayout root. The child with id hint must
 * be present or bind throws NullPointerException naming it. Only the root is kept, so the binding
 * exposes nothing beyond getRoot().
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public HintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hint;
            AppCompatTextView hint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            // The root cast comes after the child check, so a missing hint view is reported before
            // a wrong root type is.
            return new HintBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
