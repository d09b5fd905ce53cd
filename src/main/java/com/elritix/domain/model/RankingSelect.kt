/*
 * Immutable option of a ranking, with its id, type, name, key and integer value.
 */
package com.elritix.domain.model

data class RankingSelect(
    val id: Int,
    val type: Int,
    val name: String,
    val key: String,
    val value: Int,
    val description: String
)
