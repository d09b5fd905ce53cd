/*
 * Rebuilds the nested genre structure: each group keeps its title, and each of its items becomes a
 * Genre carrying its id, name, image URL and type.
 */
package com.elritix.data

import model.Genre
import app.model.GenreGroup
import model.NewGenreList
import com.elritix.data.network.model.NewGenreListModel

object GetNewGenreMapLambda : (NewGenreListModel) -> NewGenreList {
    override fun invoke(it: NewGenreListModel) = NewGenreList(it.groups.map { vo ->
        GenreGroup(vo.title, vo.items.map { item ->
            Genre(item.id, item.name, item.imageUrl, item.type)
        })
    })
}
