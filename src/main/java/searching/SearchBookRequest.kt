package searching

import app.domain.model.SearchFilter
import app.model.CommentListData
import com.elritix.data.search.SearchDataRepository
import io.reactivex.Single

/**
 * The book and filter requests of the genre and tag book lists, over the search repository: no
 * keyword, the list's genre ([category]) or tag, and the status and sort chips the user picked
 * (their ids; null for the all/default chip).
 */
object SearchBookRequest {

    /** Page [page] of the books of genre [category] or of tag [tag]. */
    @JvmStatic
    fun searchBooks(
        repository: SearchDataRepository,
        page: Int,
        category: String?,
        tag: String?,
        statusId: Int?,
        sortId: Int?,
    ): Single<CommentListData> = repository.searchBook(
        "", page, category, statusId?.toString(), null, tag, true, sortId?.toString(), null, null
    )

    /** The first page of a genre's books; the same request as [searchBooks]. */
    @JvmStatic
    fun searchGenreBooks(
        repository: SearchDataRepository,
        page: Int,
        category: String?,
        tag: String?,
        statusId: Int?,
        sortId: Int?,
    ): Single<CommentListData> = searchBooks(repository, page, category, tag, statusId, sortId)

    /** The statuses and sort orders the books of genre [category] or of tag [tag] can be narrowed by. */
    @JvmStatic
    fun searchFilterBooks(
        repository: SearchDataRepository,
        page: Int,
        category: String?,
        tag: String?,
    ): Single<SearchFilter> = repository.searchFilterByOptions(page, true, category, null, tag)
}
