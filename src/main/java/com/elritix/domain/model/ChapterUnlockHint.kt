/*
 * Immutable holder of an unlock hint's prices, texts, type, count and show flag.
 */
package com.elritix.domain.model

data class ChapterUnlockHint(
    val discount: Int,
    val title: String,
    val description: String,
    val show: Int,
    val price: Int,
    val buttonText: String,
    val originalPrice: Int,
    val type: Int,
    val tip: String,
    val count: Int
)
