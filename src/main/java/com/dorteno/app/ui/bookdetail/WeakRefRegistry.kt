/*
 * Maps string ids to weak references of BookDetailViewPagerInfo. register overwrites an id's
 * earlier entry, and entries remain after their value is collected.
 */
package com.dorteno.app.ui.bookdetail

import app.model.BookDetailViewPagerInfo
import java.lang.ref.WeakReference

abstract class WeakRefRegistry {
    companion object {
        val registry = mutableMapOf<String, WeakReference<BookDetailViewPagerInfo?>>()
        fun register(id: String, value: BookDetailViewPagerInfo?) {
            registry[id] = WeakReference(value)
        }
    }
}
