package model

import app.model.ChapterItem

/** A chapter of a book's catalog under the name the reader's catalog imports it by. */
typealias CatalogChapter = ChapterItem
