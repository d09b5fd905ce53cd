/*
 * Supplies a new empty mutable set of folder names per invoke.
 */
package com.dorteno.app.ui.library

object FolderNamesFactory : Function0<MutableSet<String>> {
    override fun invoke() = mutableSetOf<String>()
}
