/*
 * Binds a web page screen with a ConstraintLayout root to its header, status layout, toolbar and
 * toolbar image, progress bar, swipe-refresh container and WebView. bind casts the root before any
 * lookup, then resolves eight ids in order. It throws NullPointerException naming the first id not
 * found. The InsetsHeaderLayout under header1 is required but not kept.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dmw.comicworld.app.R;

import group.deny.app.reader.InsetsHeaderLayout;
import group.deny.app.widgets.StatusLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageFilterView toolbarImage;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WebView webView;

    public WebBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
            @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar,
            @NonNull ImageFilterView toolbarImage, @NonNull ProgressBar progress,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebBinding bind(@NonNull View rootView) {
        // Unlike the other binders, this cast runs before every lookup, so a root of the wrong
        // type throws ClassCastException even when children are also missing.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        // Each break carries the id just tried to the error path. For example, with both toolbar
        // and web_view absent, the message names toolbar.
        missingId: {
            id = R.id.header;
            // Both header and header1 must exist; only header, typed as ConstraintLayout, is
            // stored.
            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header1;
            InsetsHeaderLayout inHeader = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
            if (inHeader == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar id also appears in the history layout binding. The lookup is scoped to
            // this root, so only a view beneath it counts.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarimage;
            // A view under toolbarimage that is not an ImageFilterView throws ClassCastException
            // here.
            ImageFilterView toolbarImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage == null) {
                break missingId;
            }

            id = R.id.web_progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.web_refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The constructor arguments follow the field order, root first.
            return new WebBinding(root, header, statusLayout, toolbar,
                    toolbarImage, progress, refreshLayout, webView);
        }
        // Turns the failing id into its package:id/name resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
