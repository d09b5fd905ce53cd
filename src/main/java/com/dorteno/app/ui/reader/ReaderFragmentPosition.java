/*
 * Immutable pair of a reader fragment and an int position, both set at construction.
 */
package com.dorteno.app.ui.reader;

public final class ReaderFragmentPosition {

    public final int position;
    public final ReaderFragment readerFragment;

    public ReaderFragmentPosition(ReaderFragment fragment, int position) {
        this.position = position;
        this.readerFragment = fragment;
    }
}
