/*
 * Runs one database step for the reader. Kind 0 binds value as parameter 1 of the subscribe DAO's
 * shared autoSubscribeStatement and executes it, and any other kind passes value to
 * updateChapterStatus.
 */
package com.dorteno.app.ui.reader

import com.elritix.data.database.AppDatabase

class ReaderDbTask(
    val owner: BookReaderViewModel,
    val value: Int,
    val kind: Int,
) : io.reactivex.functions.Action {

    override fun run() {
        when (kind) {
            0 -> {
                val localUserStore = owner.observeAutoSubscribe.coreStore
                val subscribeDao = (localUserStore.databaseStore.databaseHolder.database as AppDatabase).getSubscribeDao()
                val database = subscribeDao.database
                database.b()
                // bind the value to the shared statement and run it in a transaction
                val sharedStatement = subscribeDao.autoSubscribeStatement
                val statement = sharedStatement.a()
                statement.n(1, value.toLong())
                try {
                    database.c()
                    try {
                        statement.M()
                        database.p()
                    } finally {
                        database.k()
                    }
                } finally {
                    // Once the outer try is entered, the statement reaches d whether or not M() or
                    // p() throws.
                    sharedStatement.d(statement)
                }
            }
            else -> {
                owner.updateChapterStatus(value)
            }
        }
    }
}
