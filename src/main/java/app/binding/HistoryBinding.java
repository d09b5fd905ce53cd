package app.binding;

import android.view.View;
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

import app.util2.AppUtils;

import v1.ViewBinding;

/**
 * bind requires the AppBarLayout under topPanel but does not keep it. Every other view it finds is
 * stored.
 */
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
     * The parameter order differs from the field order: the two FrameLayouts, the two check boxes,
     * the toolbar, the select group, the root, the list, then the state. Because the pairs share a
     * type, swapped arguments still compile.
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
    public static HistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.history_delete;
            FrameLayout historyDelete = (FrameLayout) AppUtils.findChildView(id, rootView);
            if (historyDelete == null) {
                break missingId;
            }

            // Stored as historyDeleteCheck. Likewise, select_all becomes selectAllCheck and
            // select_group becomes selectGroup.
            id = R.id.history_delete_cb;
            AppCompatCheckBox historyDeleteCb = (AppCompatCheckBox) AppUtils.findChildView(id, rootView);
            if (historyDeleteCb == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = (RecyclerView) AppUtils.findChildView(id, rootView);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.history_list_state;
            StatusLayout historyListState = (StatusLayout) AppUtils.findChildView(id, rootView);
            if (historyListState == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox) AppUtils.findChildView(id, rootView);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.select_all_group;
            FrameLayout selectAllGroup = (FrameLayout) AppUtils.findChildView(id, rootView);
            if (selectAllGroup == null) {
                break missingId;
            }

            id = R.id.select_group;
            ConstraintLayout historySelect = (ConstraintLayout) AppUtils.findChildView(id, rootView);
            if (historySelect == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) AppUtils.findChildView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // This id is read from com.appsflyer.R, not the app's own R class. The AppBarLayout
            // must carry that id or bind throws.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout appbarLayout = (AppBarLayout) AppUtils.findChildView(id, rootView);
            if (appbarLayout == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the field order. historyDeleteCb must
            // come before selectAll to keep each check box in its own field.
            return new HistoryBinding(historyDelete, selectAllGroup, historyDeleteCb, selectAll,
                    toolbar, historySelect, (CoordinatorLayout) rootView, historyList,
                    historyListState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
