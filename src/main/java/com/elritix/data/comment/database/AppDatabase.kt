package com.elritix.data.comment.database

import androidx.room.v_2
import app.dialog2.TaskWrapper

/**
 * Subclasses must provide the single DAO this database exposes.
 */
abstract class AppDatabase : v_2() {

    abstract fun commentLikeDao(): TaskWrapper
}
