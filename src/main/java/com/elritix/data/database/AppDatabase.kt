/*
 * Declares the Room database's DAO accessors, which AppDatabase_Impl overrides, plus plain aliases
 * that only delegate to them. Several names reach one DAO: getSubscribeDao and
 * getChapterSubscriptionDao both return a SubscribeDao, shelfDao and bookShelfDao both call
 * getBookShelfDao, and getChapterDao returns the BookRecordDao.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import app.vellerio.BookDao
import app.vellerio.BookShelfDao
import dao.AdsConfigDao
import dao.BookRecordDao
import dao.BookmarkDao
import dao.DownloadDao
import dao.ExtendBookShelfDao
import dao.LibraryDao
import dao.PurchaseDao
import dao.ReadPositionDao
import dao.ReadRecordDao
import dao.SubscribeDao
import dao.UserActionDao
import app.vellerio.UserDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getReadRecordDao(): ReadRecordDao

    abstract fun getReadPositionDao(): ReadPositionDao

    abstract fun getLibraryDao(): LibraryDao

    abstract fun getBookRecordDao(): BookRecordDao

    abstract fun getUserDao(): UserDao

    abstract fun getBookmarkDao(): BookmarkDao

    abstract fun getBookDao(): BookDao

    /**
     * AppDatabase_Impl answers this with getSubscribeDao, so both accessors hand out one shared
     * SubscribeDao.
     */
    abstract fun getChapterSubscriptionDao(): SubscribeDao

    abstract fun getBookShelfDao(): BookShelfDao

    abstract fun getSubscribeDao(): SubscribeDao

    abstract fun getUserActionDao(): UserActionDao

    abstract fun getPurchaseDao(): PurchaseDao

    abstract fun getDownloadDao(): DownloadDao

    /**
     * Unlike its neighbours this accessor has no get prefix, and AppDatabase_Impl overrides it
     * under this name.
     */
    abstract fun extendBookShelfDao(): ExtendBookShelfDao

    abstract fun getAdsConfigDao(): AdsConfigDao

    // The shorter names the data repositories call the same DAOs by.
    fun bookmarkDao(): BookmarkDao = getBookmarkDao()

    fun bookDao(): BookDao = getBookDao()

    fun userDao(): UserDao = getUserDao()

    fun subscribeDao(): SubscribeDao = getSubscribeDao()

    /**
     * Returns the same cached PurchaseDao as getPurchaseDao, so repeated calls get one object.
     */
    fun paymentOrderDao(): PurchaseDao = getPurchaseDao()

    fun shelfDao(): BookShelfDao = getBookShelfDao()

    fun bookShelfDao(): BookShelfDao = getBookShelfDao()

    /** The library records under the name the shelf sync tasks read and write them by. */
    fun getChapterDao(): BookRecordDao = getBookRecordDao()
}
