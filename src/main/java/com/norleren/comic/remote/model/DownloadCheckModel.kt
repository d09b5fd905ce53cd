/*
 * Carries integer totals for a planned download: paid chapter count, payment price and size.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class DownloadCheckModel(
    @SerializedName("chapters_number") val payCount: Int,
    @SerializedName("payment_price") val paySum: Int,
    @SerializedName("size") val size: Int
)
