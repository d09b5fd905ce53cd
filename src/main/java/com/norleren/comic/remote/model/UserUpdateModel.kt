package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Carries only the nickname and no other user fields.
 */
class UserUpdateModel(
    @f(a = "user_nick")
    val nick: String
)
