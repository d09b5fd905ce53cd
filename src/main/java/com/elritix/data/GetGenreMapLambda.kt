/*
 * Maps each GenreModel to a Genre2 and stamps every result with the sectionId given at
 * construction.
 */
package com.elritix.data

import app.model.Genre2
import com.elritix.data.network.model.GenreModel

class GetGenreMapLambda(private val sectionId: Int) : (List<GenreModel>) -> List<Genre2> {
    override fun invoke(it: List<GenreModel>) = it.map { dto ->
        Genre2(dto.name, dto.targetClassId, dto.classType, dto.imageUrl, sectionId)
    }
}
