package com.dorteno.app.ui.reader;

/**
 * Empty interface in the reader package with no declared methods.
 */
public interface ReaderPageSeekCallback {
}
