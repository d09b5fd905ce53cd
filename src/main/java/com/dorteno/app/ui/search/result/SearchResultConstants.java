/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorteno.app.ui.search.result;

public final class SearchResultConstants {
}
