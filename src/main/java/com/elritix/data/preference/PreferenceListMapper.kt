/*
 * Converts a PreferenceModel into a domain PreferenceList. Each bookLabels entry becomes a
 * PreferenceGroup with the same title, and each of its items is copied field by field into a
 * PreferenceItem.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel

import domain.PreferenceGroup
import domain.PreferenceItem
import domain.PreferenceList

object PreferenceListMapper : (PreferenceModel) -> PreferenceList {
    override operator fun invoke(it: PreferenceModel): PreferenceList {
        // Groups and items keep their order, and an empty bookLabels gives an empty
        // PreferenceList.
        return PreferenceList(it.bookLabels.map { pre ->
            PreferenceGroup(pre.title,
                pre.items.map { item ->
                    PreferenceItem(
                        isSelect = item.isSelect,
                        sectionId = item.sectionId,
                        tagTitle = item.tagTitle,
                        tagType = item.tagType,
                        tagValue = item.tagValue
                    )
                }
            )
        })
    }
}
