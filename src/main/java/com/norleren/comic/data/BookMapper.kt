package com.norleren.comic.data

import com.norleren.comic.domain.model.Book
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.domain.model.Comment
import com.norleren.comic.remote.model.BookModel
import com.norleren.comic.remote.model.ChapterModel
import com.norleren.comic.remote.model.CommentModel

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
        copyright = copyright,
        price = price
)

/** A chapter of the server's book index, as the screens show it. */
fun ChapterModel.toChapter() = Chapter(id = chapterId, bookId = bookId, title = title, vip = vip)

/** A comment as the server sends it, with its first replies. */
fun CommentModel.toComment(): Comment = Comment(
        id = id,
        nickname = userNick,
        avatar = avatar,
        time = time,
        content = content,
        goodTag = isGood,
        topTag = isTop,
        chapter = chapter?.toChapter(),
        likeCount = voteCount,
        replies = reply?.map { it.toComment() }
)
