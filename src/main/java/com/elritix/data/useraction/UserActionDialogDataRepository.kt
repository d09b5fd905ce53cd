/*
 * Loads pop-up dialog configuration from a remote API and keeps per-pop show times in a local Room
 * table. The two fetch methods build an API request, wrap it, and pair it with a mapper lambda
 * that turns network models into domain models under the same keys. clearShowTime runs a blocking
 * delete inside a Room transaction, wiping every row or only stale ones depending on the login
 * flag. getUserActionDialogPageShowTime exposes one row as a Flowable that re-queries when the
 * table changes, resets the stored show time on subscribe, and runs on the io scheduler.
 */
package com.elritix.data.useraction

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase
import androidx.work.impl.model.c_2
import androidx.work.impl.model.AppSharedStatement
import useraction.UserActionApi
import dao.UserActionShowTimeQuery as u1_2
import com.elritix.data.RxCallbackAdapter as CallbackAdapter
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.ExceptionResolver
import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.database.AppDatabase_Impl
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import entity.UserActionShowTimeEntity
import holder.DatabaseHolder
import io.reactivex.Flowable
import io.reactivex.internal.operators.single.e_2
import local.LocalDataSource
import mapper.UserActionMapper
import model.UserActionDialogData
import model.UserActionDialogPageShowTime
import model.UserActionPopData
import reactive.SingleResult
import remote.RemoteDataSource
import rx.RxCompat
import scheduler.AppSchedulers
import stream.StreamSubscription

class UserActionDialogDataRepository(val store: c_2) {

    fun clearShowTime(userLogin: Boolean) {
        // Each cast throws ClassCastException if the store holds a different type, so callers must
        // supply this exact chain of objects.
        val database = ((store.c as LocalDataSource).holder as DatabaseHolder).database as AppDatabase
        // True removes every show-time row; false removes only rows older than the cutoff computed
        // below.
        if (userLogin) {
            val dao = database.userActionDao()
            val roomDatabase: RoomDatabase = dao.database as AppDatabase_Impl
            // Room throws here if a suspending transaction is active on this thread, because this
            // write blocks the thread.
            roomDatabase.assertNotSuspendingTransaction()
            val deleteAll: SharedSQLiteStatement = dao.deleteAllStatement
            // The shared statement is reused across calls, so it must go back through release in
            // the outer finally before another caller can acquire it.
            val statement = deleteAll.acquire()
            // The nested finally blocks unwind inner first, so endTransaction runs before the statement is
            // released, even when the update throws.
            try {
                roomDatabase.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                }
            } finally {
                deleteAll.release(statement)
            }
        } else {
            val dao = database.userActionDao()
            // Records older than 30 days (in seconds) are removed.
            val expiredBefore = (System.currentTimeMillis() / 1000 - 30 * 86400).toInt()
            val roomDatabase: RoomDatabase = dao.database as AppDatabase_Impl
            roomDatabase.assertNotSuspendingTransaction()
            val deleteExpired: SharedSQLiteStatement = dao.deleteExpiredStatement
            val statement = deleteExpired.acquire()
            // Binds the cutoff to the statement's first placeholder before the transaction opens.
            statement.bindLong(1, expiredBefore.toLong())
            try {
                roomDatabase.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                }
            } finally {
                deleteExpired.release(statement)
            }
        }
    }

    fun getUserActionDialogData(): e_2 {
        val source = (((store.b as RemoteDataSource).apiClient as ApiClient)
            .create(UserActionApi::class.java) as UserActionApi)
            .fetchPopupDialogData()
        val resolver = ExceptionResolver.resolver
        val resolved = RxCompat.wrap(source, source) as SingleResult<*>
        // Copies the timestamp and rebuilds each pop under its original key, keeping its enabled
        // flag and converting every action detail; an empty pops map yields an empty mutable map.
        val mapper = CallbackAdapter(18) { response: UserActionDialogDataModel ->
            UserActionDialogData(
                response.timestamp,
                response.pops.mapValues { entry ->
                    UserActionPopData(
                        entry.value.enabled,
                        entry.value.actions.mapValues { (_, detailValue) ->
                            UserActionMapper.toActionDetail(detailValue)
                        }.toMutableMap()
                    )
                }.toMutableMap()
            )
        }
        // Both fetch methods pair the wrapped request with their mapper and pass 2 here.
        return e_2(resolved, mapper, 2)
    }

    fun getUserActionDialogPageData(popPosition: String): e_2 {
        val remote = store.b as RemoteDataSource
        // popPosition is passed unchanged into the request.
        val source = ((remote.apiClient as ApiClient)
            .create(UserActionApi::class.java) as UserActionApi)
            .fetchPopActionDetails(popPosition)
        val resolver = ExceptionResolver.resolver
        val resolved = RxCompat.wrap(source, source) as SingleResult<*>
        // Keeps each key and converts only the value, so the result has exactly as many entries as
        // the response map.
        val mapper = CallbackAdapter(19) { dtoMap: Map<String, UserActionPopActionDetailModel> ->
            dtoMap.mapValues { value ->
                UserActionMapper.toActionDetail(value.value)
            }.toMutableMap()
        }
        return e_2(resolved, mapper, 2)
    }

    fun getUserActionDialogPageShowTime(id: Int): Flowable<UserActionDialogPageShowTime> {
        val dao = (((store.c as LocalDataSource).holder as DatabaseHolder).database as AppDatabase).userActionDao()
        // The 1 is the bind-argument count, matching the single ? that the next line fills with
        // the id.
        val query = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1)
        query.bindLong(1, id.toLong())
        val tables = arrayOf("user_action_show_time")
        val callable = u1_2(3, dao, query)
        // RxRoom re-runs the query and emits again whenever user_action_show_time is invalidated.
        val source = RxRoom.createFlowable(dao.database as AppDatabase_Impl, tables, callable)
        // Resets the stored show time when the stream is subscribed.
        val onSubscribe = CallbackAdapter(16) { _: StreamSubscription ->
            (store.c as LocalDataSource).updateShowTime(id, 0)
        }
        // doOnSubscribe fires once per subscriber, so each new subscription repeats the reset.
        val subscribed = source.doOnSubscribe(onSubscribe)
        val mapper = CallbackAdapter(17) { entity: UserActionShowTimeEntity ->
            UserActionDialogPageShowTime().apply {
                this.id = entity.id
                // The stored Int is widened to Long for the domain model.
                this.showTime = entity.showTime.toLong()
                this.showCount = entity.showCount
            }
        }
        // subscribeOn moves subscription onto AppSchedulers.io, and with it the query and the
        // onSubscribe reset.
        return subscribed.map(mapper).subscribeOn(AppSchedulers.io)
    }

    /** Records that the pop [id] showed at [showTime], in seconds. */
    fun updateShowTime(id: Int, showTime: Int) {
        (store.c as LocalDataSource).updateShowTime(id, showTime)
    }
}
