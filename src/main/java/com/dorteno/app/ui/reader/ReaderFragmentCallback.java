/*
 * Implements t0.c_2 and keeps the ReaderFragment it was built with; it declares no methods.
 */
package com.dorteno.app.ui.reader;

public final class ReaderFragmentCallback implements t0.c_2 {

    public final ReaderFragment fragment;

    public ReaderFragmentCallback(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
