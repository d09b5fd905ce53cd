/*
 * Reads a resource's data as a bookmark list and returns a new empty list when the data is null.
 */
package com.dorteno.app.ui.reader

import app.model.Bookmark
import app.result.ComponentResource

object BookmarkListMapper : Function1<ComponentResource<*>, List<Bookmark>> {
    override fun invoke(it: ComponentResource<*>): List<Bookmark> {
        @Suppress("UNCHECKED_CAST")
        return it.data as List<Bookmark>? ?: ArrayList()
    }
}
