package yb

import app.model.Bookmark
import nb.BookMarkEntity

/** The reader's bookmark from its stored row. */
fun BookMarkEntity.toBookmark(): Bookmark =
    Bookmark(id, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)
