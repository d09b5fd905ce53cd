/*
 * Wraps a layout whose root view is itself a FlowLayout, so the binding needs no child lookups.
 * inflate builds the view and hands it to bind, which casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FlowLayoutBinding implements ViewBinding {
    @NonNull
    public final FlowLayout rootView;

    @NonNull
    public final FlowLayout flowLayout;

    /**
     * Both arguments are expected to be the same view when built by bind.
     */
    public FlowLayoutBinding(@NonNull FlowLayout rootView,
            @NonNull FlowLayout flowLayout) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    // The root view is itself the flow layout.
    @NonNull
    public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so layout parameters come from it, but never lets the inflater attach;
        // attachment is done below only on request, and parent may be null only when
        // attachToParent is false, since addView on null throws.
        View root = inflater.inflate(R.layout.item_home_toptag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowLayoutBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException carrying the message rootView before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a FlowLayout; rootView and
        // flowLayout end up holding the same object.
        FlowLayout flowLayout = (FlowLayout) rootView;

        return new FlowLayoutBinding((FlowLayout) rootView, flowLayout);
    }
}
