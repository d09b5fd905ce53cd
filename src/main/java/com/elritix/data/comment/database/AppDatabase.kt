/*
 * Room database whose only DAO accessor returns a TaskWrapper.
 */
package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import app.dialog2.TaskWrapper

abstract class AppDatabase : RoomDatabase() {

    abstract fun commentLikeDao(): TaskWrapper
}
