package nb

/** The bookmark row under the spelling the chapter repository imports it by. */
typealias BookMarkEntity = BookmarkEntity
