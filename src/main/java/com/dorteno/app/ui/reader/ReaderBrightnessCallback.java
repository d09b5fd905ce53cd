package com.dorteno.app.ui.reader;

/**
 * Empty interface in the reader package; it declares no methods at all.
 */
public interface ReaderBrightnessCallback {
}
