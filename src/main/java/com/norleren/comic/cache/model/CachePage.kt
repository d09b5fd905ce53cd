/*
 * Describes one cached page: its url, its index, and its height and width.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

class CachePage(@SerializedName("url")val url:String,@SerializedName("index")val index:Int,@SerializedName("height")val height:Int,@SerializedName("width")val width:Int)
