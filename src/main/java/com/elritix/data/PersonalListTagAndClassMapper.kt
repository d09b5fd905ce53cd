/*
 * Builds PersonalTagAndClass from a tag-and-class list response, copying nums and list and turning
 * each class into a PersonalClass.
 */
package com.elritix.data

import app.model.PersonalClass
import app.model.PersonalTagAndClass
import com.elritix.data.network.model.PersonalTagAndClassListModel

internal object PersonalListTagAndClassMapper : (PersonalTagAndClassListModel) -> PersonalTagAndClass {

    /**
     * Only a raw personality of exactly 1 gives true, and any other value gives false.
     */
    override fun invoke(it: PersonalTagAndClassListModel) = PersonalTagAndClass(
        num = it.nums,
        list = it.list,
        personal = it.classes.map { PersonalClass(id = it.id, name = it.name, personality = it.personality == 1) }
    )
}
