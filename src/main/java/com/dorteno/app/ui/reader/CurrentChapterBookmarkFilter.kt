/*
 * Keeps only the bookmarks whose chapterId equals the view model's current chapter id. It returns
 * them as a new list in their original order, so an empty or non-matching input gives an empty
 * list.
 */
package com.dorteno.app.ui.reader

import app.model.Bookmark

class CurrentChapterBookmarkFilter(private val fragment: ReaderFragment) : Function1<List<Bookmark>, List<Bookmark>> {
    override fun invoke(it: List<Bookmark>): List<Bookmark> {
        fun onResult(it: List<Bookmark>): List<Bookmark> {
            val list = ArrayList<Bookmark>()
            for (ite in it) {
                if (ite.chapterId == fragment.viewModel().currentChapter().id) {
                    list.add(ite)
                }
            }
            return list
        }
        return onResult(it)
    }
}
