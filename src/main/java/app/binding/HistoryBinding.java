/*
 * Inflates or binds the history screen layout, whose root must be a CoordinatorLayout, and exposes
 * its toolbar, list, status layout and the select-all and delete controls as fields. Both inflate
 * overloads end in bind. bind looks up nine ids in order and throws NullPointerException naming
 * the first one not found. The app bar under topPanel is required by bind but is not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dmw.comicworld.app.R;

import group.deny.app.widgets.StatusLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout historyDelete;

    @NonNull
    public final AppCompatCheckBox historyDeleteCheck;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final StatusLayout historyState;

    @NonNull
    public final AppCompatCheckBox selectAllCheck;

    @NonNull
    public final FrameLayout selectAllGroup;

    @NonNull
    public final ConstraintLayout selectGroup;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameters arrive in a different order from the fields: the delete and select-all frames
     * come first and the root is seventh. Callers must follow this signature, as bind does, rather
     * than the field order. Swapping two arguments of the same type would still compile but would
     * put views in the wrong fields.
     */
    public HistoryBinding(@NonNull FrameLayout historyDelete, @NonNull FrameLayout selectAllGroup,
            @NonNull AppCompatCheckBox historyDeleteCheck, @NonNull AppCompatCheckBox selectAllCheck,
            @NonNull Toolbar toolbar, @NonNull ConstraintLayout selectGroup,
            @NonNull CoordinatorLayout rootView, @NonNull RecyclerView historyList,
            @NonNull StatusLayout historyState) {
        this.rootView = rootView;
        this.historyDelete = historyDelete;
        this.historyDeleteCheck = historyDeleteCheck;
        this.historyList = historyList;
        this.historyState = historyState;
        this.selectAllCheck = selectAllCheck;
        this.selectAllGroup = selectAllGroup;
        this.selectGroup = selectGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's XML layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. Attaching is done by hand afterwards, so the
        // value handed to bind is the inflated layout itself and not the parent. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing id throws while the inflated root is
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static HistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed, so the error names the first missing
        // view in the order below.
        missingId: {
            id = R.id.history_delete;
            FrameLayout historyDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyDelete == null) {
                break missingId;
            }

            id = R.id.history_delete_cb;
            // Local names differ from the fields: history_delete_cb fills historyDeleteCheck,
            // select_all fills selectAllCheck, select_group fills selectGroup, and
            // history_list_state fills historyState.
            AppCompatCheckBox historyDeleteCb = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (historyDeleteCb == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.history_list_state;
            StatusLayout historyListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyListState == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.select_all_group;
            FrameLayout selectAllGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectAllGroup == null) {
                break missingId;
            }

            id = R.id.select_group;
            ConstraintLayout historySelect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (historySelect == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The AppBarLayout must carry this id or bind throws.
            id = R.id.topPanel;
            AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            // The root cast is the last step, after every child is found. A root that is not a
            // CoordinatorLayout therefore throws ClassCastException instead of the missing-view
            // error.
            return new HistoryBinding(historyDelete, selectAllGroup, historyDeleteCb, selectAll,
                    toolbar, historySelect, (CoordinatorLayout) rootView, historyList,
                    historyListState);
        }
        // Converts the id that failed into its package:id/name resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
