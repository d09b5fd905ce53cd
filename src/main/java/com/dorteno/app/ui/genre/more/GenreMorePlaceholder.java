/*
 * An empty final class with no fields or methods.
 */
package com.dorteno.app.ui.genre.more;

public final class GenreMorePlaceholder {}
