package com.norleren.comic.cache.model

import com.b.b.f

/**
 * Every property is required; none has a default or accepts null.
 */
class CachePage(@f(a = "url")val url:String,@f(a = "index")val index:Int,@f(a = "height")val height:Int,@f(a = "width")val width:Int)
