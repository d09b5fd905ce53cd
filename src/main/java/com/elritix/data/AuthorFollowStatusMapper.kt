/*
 * Turns an author follow status response into AuthorFollowStatus, converting the author with
 * toAuthor and copying the status value unchanged.
 */
package com.elritix.data

import app.mapper.toAuthor
import app.model.AuthorFollowStatus
import com.elritix.data.network.model.AuthorFollowStatusModel

internal object AuthorFollowStatusMapper : (AuthorFollowStatusModel) -> AuthorFollowStatus {

    override fun invoke(it: AuthorFollowStatusModel): AuthorFollowStatus = AuthorFollowStatus(
        author = it.author.toAuthor(),
        followStatus = it.status
    )
}
