/*
 * An empty final class with no fields or methods.
 */
package com.dorteno.app.ui.home;

public final class HomePlaceholder {}
