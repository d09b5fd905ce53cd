package com.elritix.data.database

import androidx.room.RoomDatabase
import dao.AdsConfigDao
import app.vellerio.BookDao
import app.vellerio.BookShelfDao
import dao.ChapterDao
import dao.CommentDao
import dao.DownloadDao
import dao.PageDao
import dao.PaymentDao
import app.vellerio.ReadingReportDao
import dao.SearchHistoryDao
import dao.ShelfOpDao
import dao.SubscribeDao
import dao.UserActionDao
import app.vellerio.UserDao

/**
 * Declares one accessor per DAO. AppDatabase_Impl builds each DAO on the first call and caches it,
 * so callers can call these getters repeatedly instead of keeping their own reference.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPageDao(): PageDao

    abstract fun getReadingReportDao(): ReadingReportDao

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    abstract fun getShelfOpDao(): ShelfOpDao

    abstract fun getUserDao(): UserDao

    abstract fun getCommentDao(): CommentDao

    abstract fun getBookDao(): BookDao

    abstract fun getChapterDao(): ChapterDao

    abstract fun getBookShelfDao(): BookShelfDao

    abstract fun getSubscribeDao(): SubscribeDao

    abstract fun getUserActionDao(): UserActionDao

    abstract fun getPaymentDao(): PaymentDao

    abstract fun getAdsConfigDao(): AdsConfigDao

    abstract fun getDownloadDao(): DownloadDao
}
