/*
 * Converts a personalized tag response into PersonalizedAllTag, copying male, female and picture
 * unchanged and rebuilding the tag tree as three nested levels.
 */
package com.elritix.data

import app.model.AllTagLevel1
import app.model.AllTagLevel2
import app.model.AllTagLevel3
import app.model.PersonalizedAllTag
import com.elritix.data.network.model.PersonalizedAllTagModel

internal object AllTagMapper : (PersonalizedAllTagModel) -> PersonalizedAllTag {

    override fun invoke(it: PersonalizedAllTagModel) = it.run {
        PersonalizedAllTag(
            male,
            female,
            picture,
            list = tags.map {
                AllTagLevel1(
                    it.name,
                    it.children.map {
                        AllTagLevel2(
                            it.name,
                            it.children.map { AllTagLevel3(it.id, it.name) }
                        )
                    }
                )
            }
        )
    }
}
