package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Every field has a default, so show stays false unless it is set explicitly.
 */
class PromptModel(
        @f(a = "show") val show: Boolean = false,
        @f(a = "message") val message: String = "",
        @f(a = "multiparty") val multiparty: Boolean = false)
