/*
 * Converts each stored UserEntity to a UserInfo through BookEntityMapper.
 */
package app.model

import app.model.UserInfo
import nb.UserEntity
import yb.BookEntityMapper

object ListUserHistory {

    val sec: (List<UserEntity>) -> List<UserInfo> = {
        it.map { BookEntityMapper.toUser(it) }
    }
}
