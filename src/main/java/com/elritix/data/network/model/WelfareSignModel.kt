package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The check-in week as the server sends it (keys in WelfareSignModelJsonAdapter): a, the days;
 * b, the background cover; c and d, today's and tomorrow's premium; e, today's date.
 */
@JsonClass(generateAdapter = true)
data class WelfareSignModel(
    val a: List<WelfareSignDayModel> = emptyList(),
    val b: String = "",
    val c: String = "",
    val d: String = "",
    val e: String = ""
)

/** One day: a date, b status ("signed" once checked in), c reward count, d reward unit, e icon, f title, g extra. */
@JsonClass(generateAdapter = true)
data class WelfareSignDayModel(
    val a: String = "",
    val b: String = "",
    val c: Int = 0,
    val d: String = "",
    val e: String = "",
    val f: String = "",
    val g: String = ""
)
