/*
 * Binds the store_book_topic_item layout. inflate builds it and passes the root to bind, which
 * fetches a ShapeableImageView and a TextView by id and throws, naming the first missing id. The
 * root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreBookTopicItem implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView topicCover;
    public final TextView topicName;

    public StoreBookTopicItem(ConstraintLayout rootView, ShapeableImageView topicCover, TextView topicName) {
        this.rootView = rootView;
        this.topicCover = topicCover;
        this.topicName = topicName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StoreBookTopicItem inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the item root, not parent, while still
        // taking LayoutParams from parent when one is given. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.store_book_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a binding failure leaves the view already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static StoreBookTopicItem bind(@NonNull View view) {
        // The cover is looked up first, so if both ids are missing the message names
        // store_item_book_topic_cover.
        int i = R.id.store_item_book_topic_cover;
        ShapeableImageView topicCover = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (topicCover != null) {
            i = R.id.store_item_book_topic_name;
            TextView topicName = (TextView) ViewBindings.findChildViewById(view, i);
            if (topicName != null) {
                // The root cast to ConstraintLayout runs only after both lookups succeed.
                return new StoreBookTopicItem((ConstraintLayout) view, topicCover, topicName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
