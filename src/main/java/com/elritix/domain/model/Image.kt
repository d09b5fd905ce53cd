package com.elritix.domain.model

/**
 * A cover or picture: its portrait (vert) and landscape (horz) image URLs.
 */
data class Image(
    val vert: String = "",
    val horz: String = "",
) : java.io.Serializable
