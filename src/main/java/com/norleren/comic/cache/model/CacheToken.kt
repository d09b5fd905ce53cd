/*
 * Holds a cached user id with its access and refresh tokens.
 */
package com.norleren.comic.cache.model

data class CacheToken(val id: Int = 0,val accessToken: String = "", val refreshToken: String = "")
