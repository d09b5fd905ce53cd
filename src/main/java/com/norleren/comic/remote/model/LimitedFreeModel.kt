package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Has no defaults, so both free and time must be supplied.
 */
class LimitedFreeModel(
    @f("limit_free") val free: Boolean,
    @f("limit_time") val time: Int
)
