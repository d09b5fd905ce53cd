package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Wraps a single url. It has no default, so callers must supply it.
 */
class AvatarModel(@f(a = "url") val url: String)
{

}
