/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorteno.app.ui.mine;

public final class MinePlaceholder {}
