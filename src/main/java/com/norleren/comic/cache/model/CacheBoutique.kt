/*
 * Holds two lists that Gson fills from the JSON keys adList and choicenessList.
 */
package com.norleren.comic.cache.model

import com.google.gson.annotations.SerializedName

class CacheBoutique(
    @SerializedName("adList") val advertising: List<CacheAdvertising>,
    @SerializedName("choicenessList") val choiceness: List<CacheChoiceness>
)
