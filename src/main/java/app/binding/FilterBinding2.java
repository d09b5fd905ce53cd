/*
 * Binds a FrameLayout-rooted filter panel and exposes its group container, two FlowLayout option
 * areas and a submit text view. bind checks seven child IDs in a fixed order. Four become fields;
 * the two titles and search_filter only have to exist. The first missing ID ends the search and is
 * reported in a NullPointerException; a full match builds the binding through the constructor,
 * which stores the references as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;


import dmw.comicworld.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding2 implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat filterGroup;

    /**
     * Holds the view found under R.id.filter_sort; the field name differs from the ID, so search
     * the layout for filter_sort.
     */
    @NonNull
    public final FlowLayout sortFlow;

    /**
     * Holds the view found under R.id.filter_status.
     */
    @NonNull
    public final FlowLayout statusFlow;

    /**
     * Holds the view found under R.id.filter_submit.
     */
    @NonNull
    public final AppCompatTextView submitButton;

    public FilterBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout sortFlow, @NonNull FlowLayout statusFlow, @NonNull AppCompatTextView submitButton) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.sortFlow = sortFlow;
        this.statusFlow = statusFlow;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup runs only if the previous one succeeded, so this order decides which ID is
        // reported when several are missing: with both filter_sort and filter_status absent, the
        // message names filter_sort.
        missingId:
        {
            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = ViewBindings.findChildViewById(rootView, R.id.filter_group);
            if (filterGroup != null) {
                id = R.id.filter_sort;
                FlowLayout sortFlow = ViewBindings.findChildViewById(rootView, R.id.filter_sort);
                if (sortFlow != null) {
                    id = R.id.filter_sort_title;
                    // The sort title must be present for bind to succeed, though the binding keeps
                    // no field for it; the same holds for the status title and search_filter
                    // below.
                    TextView sortTitle = ViewBindings.findChildViewById(rootView, R.id.filter_sort_title);
                    if (sortTitle != null) {
                        id = R.id.filter_status;
                        FlowLayout statusFlow = ViewBindings.findChildViewById(rootView, R.id.filter_status);
                        if (statusFlow != null) {
                            id = R.id.filter_status_title;
                            TextView statusTitle = ViewBindings.findChildViewById(rootView, R.id.filter_status_title);
                            if (statusTitle != null) {
                                id = R.id.filter_submit;
                                AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, R.id.filter_submit);
                                if (submitButton != null) {
                                    id = R.id.search_filter;
                                    AppCompatTextView searchFilter = ViewBindings.findChildViewById(rootView, R.id.search_filter);
                                    if (searchFilter != null) {
                                        // sortFlow and statusFlow share a type, so swapping them
                                        // here would still compile but would bind each field to
                                        // the other view.
                                        return new FilterBinding2((FrameLayout) rootView, filterGroup, sortFlow, statusFlow, submitButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by breaking out of the block; getResourceName turns the last assigned id
        // into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
