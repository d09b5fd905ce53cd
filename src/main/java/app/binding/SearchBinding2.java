/*
 * Binds a search panel layout whose root is a NestedScrollView. It exposes a recommendation
 * RecyclerView, history and hot FlowLayouts, a clear-history icon and two title text views. bind
 * looks up seven ids in order and stops at the first missing one with a NullPointerException
 * naming it. search_hot_title must exist but has no field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.FlowLayout;

public final class SearchBinding2 implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView hintRecommendList;

    @NonNull
    public final AppCompatImageView clearAllHistory;

    @NonNull
    public final FlowLayout historyContainer;

    @NonNull
    public final TextView historyTitle;

    @NonNull
    public final FlowLayout hotContainer;

    @NonNull
    public final TextView recommendTitle;

    /**
     * The parameters follow the field order with the root first, so bind can pass its locals
     * straight through in the same sequence.
     */
    public SearchBinding2(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView hintRecommendList, @NonNull AppCompatImageView clearAllHistory,
            @NonNull FlowLayout historyContainer, @NonNull TextView historyTitle,
            @NonNull FlowLayout hotContainer, @NonNull TextView recommendTitle) {
        this.rootView = rootView;
        this.hintRecommendList = hintRecommendList;
        this.clearAllHistory = clearAllHistory;
        this.historyContainer = historyContainer;
        this.historyTitle = historyTitle;
        this.hotContainer = hotContainer;
        this.recommendTitle = recommendTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding2 bind(@NonNull View rootView) {
        int id;
        // A failed check can reach the error path only by breaking out of this labeled block, and
        // it does so with id still naming the view just tried. A successful bind returns from
        // inside the block.
        missingId: {
            id = R.id.search_hint_recommend_list;
            // This list is looked up first, so a layout missing several ids reports
            // search_hint_recommend_list whenever it is among them.
            RecyclerView hintRecommendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (hintRecommendList == null) {
                break missingId;
            }

            id = R.id.search_history_clear_all;
            AppCompatImageView clearAllHistory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearAllHistory == null) {
                break missingId;
            }

            id = R.id.search_history_container;
            // A view with this id that is not a FlowLayout throws ClassCastException at the cast
            // instead of the missing-view error.
            FlowLayout historyContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) {
                break missingId;
            }

            id = R.id.search_history_title;
            TextView historyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyTitle == null) {
                break missingId;
            }

            id = R.id.search_hot_container;
            FlowLayout hotContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (hotContainer == null) {
                break missingId;
            }

            id = R.id.search_hot_title;
            // This view must be present for binding to succeed, but it is dropped afterwards.
            TextView hotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) {
                break missingId;
            }

            id = R.id.search_recommend_title;
            TextView recommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendTitle == null) {
                break missingId;
            }

            // The NestedScrollView cast is the last step, so a wrong root type shows up only once
            // all seven children have been found.
            return new SearchBinding2((NestedScrollView) rootView, hintRecommendList, clearAllHistory, historyContainer, historyTitle, hotContainer, recommendTitle);
        }
        // The resource name takes the package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
