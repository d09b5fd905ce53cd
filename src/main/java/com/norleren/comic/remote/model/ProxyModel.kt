package com.norleren.comic.remote.model

import com.b.b.f

/**
 * params is a single String, not a map, and both fields default to empty.
 */
class ProxyModel(
        @f(a = "action") val action: String = "",
        @f(a = "params") val params: String = ""
)
