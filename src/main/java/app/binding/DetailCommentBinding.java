/*
 * Wraps an already inflated detail-comment layout whose root must be a ConstraintLayout, and
 * exposes only that root. bind is the only way in: it casts the root first, then requires a view
 * with id detail_comment_title somewhere below the root. If that view is absent, bind throws
 * NullPointerException naming the id. The title view is checked for presence but is not kept in
 * the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DetailCommentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.detail_comment_title;
            TextView detailCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailCommentTitle == null) {
                break missingId;
            }

            return new DetailCommentBinding(root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
