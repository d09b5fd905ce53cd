package com.norleren.comic.remote.model

import com.b.b.f

class DownloadCheckModel(
    @f("chapters_number") val payCount: Int,
    @f("payment_price") val paySum: Int,
    @f("size") val size: Int
)
