package com.dorteno.app.ui.reader;

import android.graphics.drawable.Drawable;

/**
 * Abstract Drawable subclass adding no members, so concrete subclasses still supply Drawable's
 * abstract drawing methods.
 */
public abstract class ReaderDrawable extends Drawable {
}
