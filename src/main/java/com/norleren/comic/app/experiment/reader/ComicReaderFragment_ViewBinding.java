/*
 * Looks up the reader fragment's toolbar, night cover, share button, comic list, status view and
 * page controller inside the given root view, and stores them in the fragment's fields. There is
 * no one-argument constructor, so the caller must pass the fragment's inflated view. Each lookup
 * is required, so a missing id throws at bind time. The night cover and share button are kept as
 * plain Views with no type check, while the other four must match their declared classes.
 */
package com.norleren.comic.app.experiment.reader;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norleren.comic.app.component.reader.ComicList;
import com.norleren.comic.app.component.reader.PageControllerView;
import com.norleren.comic.app.widget.StateView;

import dmw.comicworld.app.R;

public class ComicReaderFragment_ViewBinding implements Unbinder {

    private ComicReaderFragment target;

    public ComicReaderFragment_ViewBinding(ComicReaderFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'mToolbar'", Toolbar.class);
        target.mNightCover = Utils.findRequiredView(source, R.id.comic_reader_experiment_night_cover, "field 'mNightCover'");
        target.mShareView = Utils.findRequiredView(source, R.id.reader_toolbar_share, "field 'mShareView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comic_list, "field 'mRecyclerView'", ComicList.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.comic_reader_experiment_status, "field 'mStatusLayout'", StateView.class);
        target.mControllerView = Utils.findRequiredViewAsType(source, R.id.comic_reader_experiment_controller, "field 'mControllerView'", PageControllerView.class);
    }

    @Override
    public void unbind() {
        // After this the six fields are null, so the fragment must not touch these views again; a
        // second unbind throws.
        ComicReaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mNightCover = null;
        target.mShareView = null;
        target.mRecyclerView = null;
        target.mStatusLayout = null;
        target.mControllerView = null;
    }
}
