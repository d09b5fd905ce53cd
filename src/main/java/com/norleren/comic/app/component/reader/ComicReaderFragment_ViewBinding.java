/*
 * Binds the reader fragment's view fields to the views with matching IDs in a given root view, and
 * clears them again on unbind. The constructor fills all nine fields at once. unbind nulls the
 * same nine fields and works only once, because it clears its target reference first and a second
 * call finds it null.
 */
package com.norleren.comic.app.component.reader;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.widget.StatusLayout;

import dmw.comicworld.app.R;

public class ComicReaderFragment_ViewBinding implements Unbinder {
    private ComicReaderFragment target;

    public ComicReaderFragment_ViewBinding(ComicReaderFragment target, View source) {
        this.target = target;

        // findRequiredView and its typed form throw an exception naming the field when the ID is
        // absent from the source view. The typed form also checks the view's class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNightCover = Utils.findRequiredView(source, R.id.comic_reader_night_cover, "field 'mNightCover'");
        target.mShareView = Utils.findRequiredView(source, R.id.reader_toolbar_share, "field 'mShareView'");
        target.mDownloadView = Utils.findRequiredView(source, R.id.reader_toolbar_download, "field 'mDownloadView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comic_list, "field 'mRecyclerView'", ComicList.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.comic_reader_status, "field 'mStatusLayout'", StatusLayout.class);
        target.mControllerView = Utils.findRequiredViewAsType(source, R.id.comic_reader_controller, "field 'mControllerView'", PageControllerView.class);
        target.mOverflowView = Utils.findRequiredView(source, R.id.reader_toolbar_overflow, "field 'mOverflowView'");
        target.mReportCheck = Utils.findRequiredView(source, R.id.reader_toolbar_report, "field 'mReportCheck'");
    }

    public void unbind() {
        ComicReaderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before nulling the fields is what makes a repeated unbind throw
        // rather than pass silently.
        this.target = null;

        target.mToolbar = null;
        target.mNightCover = null;
        target.mShareView = null;
        target.mDownloadView = null;
        target.mRecyclerView = null;
        target.mStatusLayout = null;
        target.mControllerView = null;
        target.mOverflowView = null;
        target.mReportCheck = null;
    }
}
