/*
 * Maps each personalized item to a PersonalizedItem with its id and title. A null recommend stays
 * null; otherwise it is converted with toStoreRecommend.
 */
package com.elritix.data

import com.elritix.data.network.model.PersonalizedBookModel
import app.mapper.toStoreRecommend
import app.model.PersonalizedBookList
import model.PersonalizedItem

object PersonalizedBookMapper : (PersonalizedBookModel) -> PersonalizedBookList {
    override fun invoke(model: PersonalizedBookModel): PersonalizedBookList {
        return PersonalizedBookList(model.items.map {
            PersonalizedItem(
                it.id,
                it.title,
                it.recommend?.let { it.toStoreRecommend() })
        })
    }
}
