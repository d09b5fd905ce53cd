/*
 * Holds an inflated score_view layout and its RatingBar. inflate inflates the layout and hands the
 * new root to bind, and bind can also be called on an existing root. bind looks up rating_bar
 * under the root and throws with the resource name when it is absent. The constructor is private
 * and only bind calls it, so a binding never holds a null bar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dmw.comicworld.app.R;

/** View binding of score_view: the star bar of the book score widget. */
public final class ScoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RatingBar ratingBar;

    private ScoreViewBinding(@NonNull FrameLayout rootView, @NonNull RatingBar ratingBar) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached. When attachToParent is true, the root is added by
        // hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.score_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreViewBinding bind(@NonNull View rootView) {
        int id = R.id.rating_bar;
        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
        if (ratingBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ScoreViewBinding((FrameLayout) rootView, ratingBar);
    }
}
