package com.elritix.domain.model

/**
 * One ranking tab holding its ordered RankingSelect options; iconActive defaults to empty.
 */
data class RankingTab(
    val id: Int,
    val name: String,
    val selects: List<RankingSelect>,
    val type: Int,
    val icon: String,
    val sort: Int,
    val description: String,
    val iconActive: String = ""
)
