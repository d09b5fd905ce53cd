package com.norleren.comic.cache.model

import com.b.b.f

/**
 * Unlike CacheBook, neither list has a default, so callers must supply both.
 */
class CacheBoutique(
    @f(a = "adList") val advertising: List<CacheAdvertising>,
    @f(a = "choicenessList") val choiceness: List<CacheChoiceness>
)
