package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import dmw.comicworld.app.R;
import app.util2.AppUtils;
import viewbinding.ViewBinding;

/**
 * Binding for a store topic item: a cover image and a name under a ConstraintLayout root.
 */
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
    public static StoreBookTopicItem bind(@NonNull View view) {
        int i = R.id.store_item_book_topic_cover;
        ShapeableImageView topicCover = (ShapeableImageView) AppUtils.findChildView(i, view);
        if (topicCover != null) {
            i = R.id.store_item_book_topic_name;
            TextView topicName = (TextView) AppUtils.findChildView(i, view);
            if (topicName != null) {
                return new StoreBookTopicItem((ConstraintLayout) view, topicCover, topicName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
