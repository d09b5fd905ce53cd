package com.norleren.comic.data

import com.norleren.comic.app.service.DownloadManager2
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.domain.model.DownloadChapter
import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.DownloadRequestModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Chapter downloads: the server buys the chapters not bought yet and answers their page urls; each
 * chapter is then fetched page by page, one chapter after the other, on DownloadManager2's worker
 * into downloadPath/book/chapter/. chapters(book) hands on the book's download list on every change.
 */
class DownloadRepository(private val api: ApiService) {
    private val books = HashMap<Int, BehaviorSubject<List<DownloadChapter>>>()
    private val urls = HashMap<Int, List<String>>()
    private val client = OkHttpClient()

    @Synchronized
    private fun store(bookId: Int) = books.getOrPut(bookId) { BehaviorSubject.createDefault(emptyList()) }

    fun chapters(bookId: Int): Observable<List<DownloadChapter>> = store(bookId).hide()

    /** Buys what is not bought yet (refused when the balance is short) and queues the chapters. */
    fun download(bookId: Int, chapters: List<Chapter>, indexes: List<Int>): Completable =
            api.downloadChapters(DownloadRequestModel(bookId, chapters.map { it.id }.toIntArray()))
                    .doOnSuccess { answer ->
                        chapters.forEachIndexed { i, chapter ->
                            synchronized(this) { urls[chapter.id] = answer[chapter.id.toString()].orEmpty().split(',').filter { it.isNotEmpty() } }
                            set(bookId, DownloadChapter(chapter.id, indexes[i], max = urls[chapter.id]!!.size))
                            queue(bookId, chapter.id)
                        }
                    }
                    .ignoreElement().subscribeOn(Schedulers.io())

    /** A paused chapter stops after its current page. */
    fun pause(bookId: Int, chapterId: Int) = change(bookId, chapterId) { it.copy(status = 2) }

    /** A paused chapter waits for the worker again. */
    fun resume(bookId: Int, chapterId: Int) {
        change(bookId, chapterId) { it.copy(status = 0) }
        queue(bookId, chapterId)
    }

    private fun queue(bookId: Int, chapterId: Int) = DownloadManager2.dispatcher().queue.put(Runnable {
        val pages = synchronized(this) { urls[chapterId].orEmpty() }
        val folder = File(DownloadManager2.downloadPath, "$bookId/$chapterId").apply { mkdirs() }
        var size = 0L
        for ((i, url) in pages.withIndex()) {
            if (find(bookId, chapterId)?.status == 2) return@Runnable
            val file = File(folder, "${i + 1}.png")
            if (!file.exists()) {
                change(bookId, chapterId) { it.copy(status = 1) }
                try {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException()
                        file.writeBytes(response.body()!!.bytes())
                    }
                } catch (e: IOException) {
                    // A page that fails leaves the chapter paused, to be started again.
                    file.delete()
                    change(bookId, chapterId) { it.copy(status = 2) }
                    return@Runnable
                }
            }
            size += file.length()
            change(bookId, chapterId) { it.copy(progress = i + 1, size = size) }
        }
        change(bookId, chapterId) { it.copy(status = 3) }
    })

    private fun find(bookId: Int, chapterId: Int) = store(bookId).value!!.firstOrNull { it.id == chapterId }

    @Synchronized
    private fun set(bookId: Int, chapter: DownloadChapter) {
        val list = store(bookId).value!!
        store(bookId).onNext(if (list.any { it.id == chapter.id }) list.map { if (it.id == chapter.id) chapter else it } else list + chapter)
    }

    @Synchronized
    private fun change(bookId: Int, chapterId: Int, change: (DownloadChapter) -> DownloadChapter) {
        find(bookId, chapterId)?.let { set(bookId, change(it)) }
    }
}
