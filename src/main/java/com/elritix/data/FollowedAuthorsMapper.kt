/*
 * Maps the followed-authors response to FollowedAuthors, converting every author with toAuthor
 * while keeping list order and size.
 */
package com.elritix.data

import app.mapper.toAuthor
import app.model.FollowedAuthors
import com.elritix.data.network.model.FollowedAuthorsModel

internal object FollowedAuthorsMapper : (FollowedAuthorsModel) -> FollowedAuthors {

    override fun invoke(it: FollowedAuthorsModel): FollowedAuthors = FollowedAuthors(
        users = it.authors.map { author -> author.toAuthor() }
    )
}
