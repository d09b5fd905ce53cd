/*
 * Immutable value for one operation entry's display text, images, link, timing, ordering and
 * status. The popPosition, eventId and groupId fields have defaults, so callers may omit them.
 */
package com.elritix.domain.model

data class ActOperation(
    val id: Int,
    val title: String,
    val description: String,
    val image: String,
    val link: String,
    val type: Int,
    val startTime: Long,
    val endTime: Long,
    val position: Int,
    val color: String,
    val buttonText: String,
    val icon: String,
    val tag: String,
    val sort: Int,
    val status: Int,
    val extra: String,
    val popPosition: Int = 0,
    val eventId: String = "",
    val groupId: Int = 0
) {
    /** The link, as the list click handling names it. */
    val url: String get() = link
}
