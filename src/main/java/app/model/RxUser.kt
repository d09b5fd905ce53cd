/*
 * Converts a stored UserEntity to a UserInfo through BookEntityMapper.
 */
package app.model

import app.model.UserInfo
import nb.UserEntity
import yb.BookEntityMapper

object RxUser {

    val sec: (UserEntity) -> UserInfo = {
        BookEntityMapper.toUser(it)
    }
}
