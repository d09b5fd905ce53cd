/*
 * Holds a cached promotion with its active and expiry times, nullable coupons and gift url.
 */
package com.norleren.comic.cache.model

class CachePromotions(val id:String,
                      val name:String,
                      val activeTime:String,
                      val expiredTime:String,
                      val coupons:List<Any>?,
                      val giftUrl:String)
