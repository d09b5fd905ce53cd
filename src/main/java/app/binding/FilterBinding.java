/*
 * Binds an inflated filter layout with a LinearLayout root to typed fields for the filter group,
 * the sort, status and tag FlowLayout containers, and the submit button. bind looks up nine ids in
 * a fixed order and stops at the first one it cannot find, throwing NullPointerException with that
 * id's resource name. The three title TextViews and the search_filter view must exist, but they
 * are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import dmw.comicworld.app.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat filterGroup;

    @NonNull
    public final FlowLayout sortContainer;

    @NonNull
    public final FlowLayout statusContainer;

    @NonNull
    public final AppCompatTextView submit;

    @NonNull
    public final FlowLayout tagContainer;

    public FilterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout sortContainer,
            @NonNull FlowLayout statusContainer, @NonNull AppCompatTextView submit,
            @NonNull FlowLayout tagContainer) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.sortContainer = sortContainer;
        this.statusContainer = statusContainer;
        this.submit = submit;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the shared error path below, with id
        // still holding the id just tried, so the message names the first missing view in lookup
        // order. For example, if filter_sort and filter_tag are both absent, only filter_sort is
        // reported.
        missingId: {
            id = R.id.filter_group;
            // A view found under this id but of another class throws ClassCastException at this
            // cast, not the missing-view error, because the cast runs before the null check.
            LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.filter_sort;
            FlowLayout sortContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortContainer == null) {
                break missingId;
            }

            id = R.id.filter_sort_title;
            // The title views are looked up only so that a layout without them is rejected; none
            // of them reaches the constructor.
            TextView filterSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterSortTitle == null) {
                break missingId;
            }

            id = R.id.filter_status;
            FlowLayout statusContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusContainer == null) {
                break missingId;
            }

            id = R.id.filter_status_title;
            TextView filterStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterStatusTitle == null) {
                break missingId;
            }

            id = R.id.filter_submit;
            AppCompatTextView submit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.filter_tag;
            FlowLayout tagContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.filter_tag_title;
            TextView filterTagTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTagTitle == null) {
                break missingId;
            }

            id = R.id.search_filter;
            AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (searchFilter == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups pass, so a root that is not a
            // LinearLayout throws ClassCastException here once every child has been found.
            return new FilterBinding((LinearLayout) rootView, filterGroup, sortContainer,
                    statusContainer, submit, tagContainer);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
