package com.elritix.data.search

import util.FunctionInvoker
import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import group.deny.ad.core.database.AdDataStore
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.Single
import api.ApiService
import app.model.CommentListData
import app.model.SearchHotBookResult
import app.domain.model.FilterItem
import app.domain.model.SearchFilter
import com.elritix.data.SearchDataRepositorySearchBook1
import com.elritix.data.SearchDataRepositorySearchBookByName1
import com.elritix.data.SearchDataRepositorySearchHotBook2
import com.elritix.data.network.model.SearchFilterModel

/**
 * Repository for book search requests.
 */
class SearchDataRepository(private val store: AdDataStore) {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val dayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    /** The API service the store's remote part holds. */
    private val api: ApiService
        get() = store.remote.delegate as ApiService

    /** The search store itself: its local part keeps the search history. */
    val source: AdDataStore
        get() = store

    /**
     * Search hot book infos.
     *
     * @return Hot book info list
     */
    fun searchHotBook(): Single<SearchHotBookResult> {
        val section = store.local.section()
        val hotBooks = api.searchHotBooks(section)
        return FunctionInvoker.transform(hotBooks, hotBooks).map(SearchDataRepositorySearchHotBook2)
    }

    /**
     * Search hot words.
     *
     * @return Hot word list
     */
    @Suppress("UNCHECKED_CAST")
    fun searchHotWords(): Flowable<List<String>> = RxStore.observeKey("hot_words") {
        val hotWords = api.searchHotWords(store.local.section())
        FunctionInvoker.transform(hotWords, hotWords).blockingGet()
    } as Flowable<List<String>>

    /**
     * Search books by options.
     *
     * @param page Page number
     * @param keyword Search keyword
     * @param category Category ID
     * @param status Book status
     * @param wordCount Word count
     * @param categoryIds Include Category IDs
     * @param useSection use section params
     * @param sortOrder Sort order
     *
     * @return Book info list
     */
    fun searchBook(
        keyword: String,
        page: Int,
        category: String?,
        status: String?,
        wordCount: String?,
        categoryIds: String?,
        useSection: Boolean?,
        sortOrder: String?,
        minWords: Int?,
        maxWords: Int?,
    ): Single<CommentListData> {
        var optSection = store.local.section()
        // With useSection true and no category IDs, the locally stored section is sent as text.
        // For example, section 3 with categoryIds "" gives "3". Otherwise categoryIds is passed
        // through, even when null.
        val section = if (useSection == true) {
            if (categoryIds.isNullOrEmpty()) {
                optSection.toString()
            } else {
                categoryIds
            }
        } else {
            categoryIds
        }
        // Sections 1 and 2 are always searched together
        val sectionFilter = if (optSection != 1 && optSection != 2) {
            // Any other section is searched on its own. For example, section 4 gives [4].
            intArrayOf(store.local.section())
        } else {
            intArrayOf(1, 2)
        }
        val books = api.searchBooks(
            SearchModel(
                page, "", keyword, section, null, minWords, maxWords,
                sortOrder, category, status, wordCount, optSection = sectionFilter
            )
        )
        return FunctionInvoker.transform(books, books).map(SearchDataRepositorySearchBook1)
    }

    fun searchFilter(
        page: Int,
        keyword: String
    ): Single<SearchFilter> {
        val section = store.local.section()
        // Same pairing rule as searchBook: section 1 or 2 gives [1, 2], and any other section is
        // searched alone.
        val sectionFilter = if (section != 1 && section != 2) {
            intArrayOf(store.local.section())
        } else {
            intArrayOf(1, 2)
        }
        // This call always sends the fixed list "7,9,11,13,25" in the position searchBook uses for
        // the section string, whatever the local section is.
        val filters = api.searchFilters(
            SearchModel(
                page, "", keyword, "7,9,11,13,25", optSection = sectionFilter
            )
        )
        return FunctionInvoker.transform(filters, filters).map { it.toSearchFilter() }
    }

    fun searchFilterByOptions(
        page: Int,
        useSection: Boolean,
        category: String?,
        status: String?,
        tag: String?,
    ): Single<SearchFilter> {
        val section = store.local.section()
        val sectionFilter = if (section != 1 && section != 2) {
            intArrayOf(store.local.section())
        } else {
            intArrayOf(1, 2)
        }
        val filters = api.searchFilters(
            SearchModel(
                page, "", "",
                if (useSection) {
                    if (tag.isNullOrEmpty()) {
                        section.toString()
                    } else {
                        tag
                    }
                } else {
                    null
                }, "", null, null, category = category, status = status, optSection = sectionFilter
            )
        )
        return FunctionInvoker.transform(filters, filters).map { it.toSearchFilter() }
    }

    fun searchBookByName(
        bookName: String
    ): Single<CommentListData> {
        val section = store.local.section()
        val books = api.searchBooksByName(
            SearchByBookNameModel(
                0,
                sectionId = section,
                bookName = bookName
            )
        )
        return FunctionInvoker.transform(books, books)
            .map(SearchDataRepositorySearchBookByName1)
    }
}

/** The statuses and sort orders of the server's filters; its tags are not offered as chips. */
private fun SearchFilterModel.toSearchFilter(): SearchFilter =
    SearchFilter(statuses.map { FilterItem(it.id, it.name) }, sorts.map { FilterItem(it.id, it.name) })
