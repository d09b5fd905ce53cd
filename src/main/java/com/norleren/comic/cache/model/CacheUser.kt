package com.norleren.comic.cache.model

/**
 * 用户缓存
 */
data class CacheUser(val id: Int, val nick: String, val mobile: String, val avatar: String, val level: Int,
                     val coin: Int, val premium: Int, val vipLevel: Int, val vipExpiry: String, val ticket: Int,
                     val point: Int, val signIn: Boolean, val signTime: String, val completedInfo: Boolean, val lastLoginTime: String)
