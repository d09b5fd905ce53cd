package com.norleren.comic.cache.model

import com.b.b.f

/**
 * All five properties are required, non-null, and have no default.
 */
class CacheNavigation(@f(a = "id")val id:Int,
                      @f(a = "title")val title:String,
                      @f(a = "url")val url:String,
                      @f(a = "icon")val icon:String,
                      @f(a = "appLink")val appLink:String)
