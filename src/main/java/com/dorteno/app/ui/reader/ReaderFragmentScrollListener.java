/*
 * Tracks which list items are visible in the reader and asks the fragment to sync that range. On
 * each scroll over a non-empty list it stores a one-based first position, the last position and
 * the total on the fragment. It syncs when a sync was forced or the list sits at either end, and
 * again whenever scrolling comes to rest.
 */
package com.dorteno.app.ui.reader;

import android.widget.AbsListView;

public final class ReaderFragmentScrollListener implements AbsListView.OnScrollListener {

    public final ReaderFragment fragment;

    public ReaderFragmentScrollListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With zero items nothing is recorded or synced, so the fragment keeps its previous range.
        if (totalItemCount > 0) {
            // One-based: firstVisibleItem 0 with 5 visible items gives first 1 and last 5, so last
            // equals total when the final item shows.
            int firstPosition = firstVisibleItem + 1;
            ReaderFragment readerFragment = this.fragment;
            readerFragment.firstVisiblePosition = firstPosition;
            int lastPosition = firstVisibleItem + visibleItemCount;
            readerFragment.lastVisiblePosition = lastPosition;
            readerFragment.totalItemCount = totalItemCount;

            // forceSync is cleared before the sync, so one request causes one sync; at the top
            // (first 1) or bottom (last equals total) it syncs on every callback.
            if (readerFragment.forceSync || firstPosition == 1 || lastPosition == totalItemCount) {
                readerFragment.forceSync = false;
                ReaderFragment.syncVisibleRange(readerFragment, ReaderFragment.currentState(readerFragment));
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is AbsListView's idle state, so a sync follows each time a drag or fling stops.
        if (scrollState == 0) {
            ReaderFragment readerFragment = this.fragment;
            ReaderFragment.syncVisibleRange(readerFragment, ReaderFragment.currentState(readerFragment));
        }
    }
}
