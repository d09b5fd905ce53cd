/*
 * Binds a dialog layout of title, content and two action texts, checking five child IDs in order
 * and keeping four of them with the ConstraintLayout root. The top image must be present but is
 * not kept. A missing view ends the search and throws NullPointerException with that view's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView content;
    public final TextView negative;
    public final TextView positive;
    public final TextView title;

    @Override
    public final View getRoot() {
        return rootView;
    }

    public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
                          @NonNull TextView negative, @NonNull TextView positive,
                          @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
    }

    public static @NonNull DialogBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; the throw below reads it to report the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                // The top image is required for binding to succeed, even though no field holds it.
                id = dmw.comicworld.app.R.id.img_top;
                ImageView imgTop = (ImageView) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.img_top);
                if (imgTop != null) {
                    id = dmw.comicworld.app.R.id.negative;
                    TextView negative = (TextView) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.negative);
                    if (negative != null) {
                        id = dmw.comicworld.app.R.id.positive;
                        TextView positive = (TextView) ViewBindings.findChildViewById(rootView, dmw.comicworld.app.R.id.positive);
                        if (positive != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                // The positive and negative views are both TextViews, so the
                                // argument order must keep matching the constructor's parameters.
                                return new DialogBinding((ConstraintLayout) rootView, content, negative,
                                        positive, title);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if content and img_top exist but negative does not, id still holds
        // R.id.negative when this runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
