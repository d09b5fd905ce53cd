/*
 * Immutable book entry for a selection list; cover may be null, and collected records the library
 * state.
 */
package com.elritix.domain.model

data class SelectBook(
    val bookId: Int,
    val name: String,
    val authorName: String,
    val cover: Image?,
    val status: Int,
    val intro: String,
    val wordCount: Int,
    val collected: Boolean,
    val sectionId: Int,
    val recommendReason: String
)
