package com.bumptech.glide

/**
 * Glide's experiments as they are being set up: each enabled experiment under its class. The
 * merged delegate (kind 8) keeps a fixed copy of them.
 */
class f {
    @JvmField
    val a: MutableMap<Class<*>, Any> = HashMap()
}
