/*
 * Replaces the fragment's comment list with a freshly loaded page and hands it to the controller.
 */
package com.dorteno.app.ui.bookdetail

import app.model.CommentListData
import commentmodel.Comment

class CommentHandler(private val fragment: BookDetailFragment) : (CommentListData) -> Unit {
    override fun invoke(it: CommentListData) {
        // Replaced wholesale; the count shown is it.total, not data.size.
        fragment.totalComments.clear()
        // Because the list is cleared first, an empty data list empties the screen's comments.
        fragment.totalComments.addAll(it.data as List<Comment>)
        fragment.controller.setComments(fragment.totalComments, it.total)
    }
}
