package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Whole is capitalised, unlike the other properties, and both fields default to 0.
 */
class SubscribeInfoModel(@f(a = "price") val price: Int = 0, @f(a = "whole_subscribe") val Whole: Int = 0)
