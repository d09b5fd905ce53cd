/*
 * Turns each prefers entry into a ReadingPreferenceEntry of its id, title and value. Order is
 * kept, and empty input gives an empty list.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.ReadingPrefersModel

import mc.ReadingPreferenceEntry
import mc.ReadingPreferenceList

object ReadingPrefersMapper : (ReadingPrefersModel) -> ReadingPreferenceList {
    override operator fun invoke(it: ReadingPrefersModel): ReadingPreferenceList {
        return ReadingPreferenceList(
            it.prefers.map { pre ->
                ReadingPreferenceEntry(
                    pre.id, pre.title, pre.value
                )
            })
    }
}
