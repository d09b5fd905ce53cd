package com.norleren.comic.data

import com.norleren.comic.domain.model.Book
import com.norleren.comic.remote.model.BookModel

/** A book as the server sends it, as the screens show it. */
fun BookModel.toBook() = Book(
        id = id,
        name = name,
        cover = cover,
        intro = intro,
        author = authorName,
        category = category,
        label = label,
        labels = bookTags2.joinToString("|"),
        status = bookStatus,
        updateTime = updateTime,
        chapterCount = chapterCount,
        latestChapterTitle = latestChapterName,
        readNum = readNum,
        voteNum = voteCount,
        copyright = copyright
)
