package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Only title and describe are required. cover is read from the "image" key.
 */
class AdvertisingModel(@f(a = "title") val title: String,
                       @f(a = "describe") val describe: String,
                       @f(a = "image") val cover: String = "",
                       @f(a = "url") val url: String = "")
{

}
