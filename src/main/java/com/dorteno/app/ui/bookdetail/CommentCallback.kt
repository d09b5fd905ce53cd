package com.dorteno.app.ui.bookdetail

/** Told when the comment dialog has sent a comment: the chapter and the paragraph it is on. */
interface CommentCallback {
    fun onCommentSubmitted(chapterId: Int, indexOfParagraph: Int)
}
