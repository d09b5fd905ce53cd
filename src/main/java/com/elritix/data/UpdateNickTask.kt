/*
 * Changes the nick of the stored user row and writes the row back through the user DAO.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action

class UpdateNickTask(val repository: UserDataRepository, val nick: String) : Action {
    override fun run() {
        val databaseStore = repository.coreStore.databaseStore
        val userDao = (databaseStore.db.target as AppDatabase).userDao()
        val user = userDao.getUser()
        // With no stored user, nothing is written and the nick is dropped.
        if (user != null) {
            user.nick = nick
            userDao.update(user)
        }
    }
}
