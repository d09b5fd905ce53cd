/*
 * Holds one cached navigation entry: a title with its url, icon and appLink, keyed by id.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

class CacheNavigation(@SerializedName("id")val id:Int,
                      @SerializedName("title")val title:String,
                      @SerializedName("url")val url:String,
                      @SerializedName("icon")val icon:String,
                      @SerializedName("appLink")val appLink:String)
