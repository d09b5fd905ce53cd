package com.norleren.comic.data

import android.content.SharedPreferences
import com.norleren.comic.domain.model.Book
import com.norleren.comic.remote.api.ApiService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Search: the server's hot keywords, recommended books and results, and the keywords searched
 * before, newest first, kept in the preferences.
 */
class SearchRepository(private val api: ApiService, private val preferences: SharedPreferences) {
    private val history = BehaviorSubject.createDefault(
            preferences.getString(KEY_HISTORY, "")!!.split('\n').filter { it.isNotEmpty() })

    /** The keywords searched before; a new list on every change. */
    fun historyKeywords(): Observable<List<String>> = history.hide()

    fun saveKeyword(keyword: String) {
        if (keyword.isBlank()) return
        store(listOf(keyword) + history.value!!.filter { it != keyword })
    }

    fun deleteKeyword(keyword: String) = store(history.value!!.filter { it != keyword })

    fun clearKeywords() = store(emptyList())

    fun hotKeywords(): Single<List<String>> = api.getHotSearch()

    fun recommendBooks(): Single<List<Book>> = api.getComicTopRanking().map { list -> list.map { it.toBook() } }

    /** One page of the books matching the keyword, from offset. */
    fun search(keyword: String, offset: Int, limit: Int): Single<List<Book>> =
            api.search(keyword, offset, limit, 0).map { list -> list.map { it.toBook() } }

    private fun store(keywords: List<String>) {
        val kept = keywords.take(MAX_HISTORY)
        preferences.edit().putString(KEY_HISTORY, kept.joinToString("\n")).apply()
        history.onNext(kept)
    }

    private companion object {
        const val KEY_HISTORY = "search_history"
        const val MAX_HISTORY = 10
    }
}
