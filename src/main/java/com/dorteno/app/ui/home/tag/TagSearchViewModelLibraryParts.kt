// Cut from TagSearchViewModel (another version of it: a SearchResultModel page, a filter map and
// LoadingState.Loading/Success/Error states, types that stand nowhere in the tree). The tag page's
// fragment, its load-more listener and the request callbacks beside them read the view model as
// pages of books and a search filter in resources (see TagSearchViewModel). Kept verbatim, out of
// the build.
/*
import androidx.lifecycle.ViewModel
import app.result.ComponentResource
import app.result.LoadingState
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

    val stateSubject: PublishSubject<ComponentResource<SearchResultModel>> = PublishSubject.create()

    val filterSubject: PublishSubject<Map<String, List<Pair<Int, String>>>> = PublishSubject.create()

    val resultSubject: PublishSubject<SearchResultModel> = PublishSubject.create()

    var pageNumber = 0

    var selectedSort: Pair<Int, String>? = null

    var selectedFilter: Pair<Int, String>? = null

    init {
        requestSearchResult()
        requestSearchFilter()
    }

    override fun onCleared() {
        disposables.e()
    }

    private fun requestSearchFilter() {
        // A failed request, including an empty outer item list, publishes an empty filter map
        // instead of an error.
        val searchBook = searchRepository.searchGetFilters(pageNumber, tag, null)
            .map { s -> s.items[0].items }
            .onErrorReturn { emptyMap() }
            .doOnSuccess { filterSubject.onNext(it) }
        disposables.add(searchBook.subscribe())
    }

    fun requestSearchResult() {

        // Only the first page reports the loading state
        if (pageNumber == 0) {
            // Later pages change no state on this subject until their result arrives.
            stateSubject.onNext(ComponentResource(LoadingState.Loading, null))
        }

        val page = pageNumber
        val sortId = selectedSort?.first
        val filterId = selectedFilter?.first
        val keyword = tag

        // onErrorReturn turns a failure into an Error state carrying the message, so stateSubject
        // only ever receives onNext.
        val searchBook = searchRepository.searchGetBooksResult(page, null, keyword, sortId, filterId)
            .map { ComponentResource(LoadingState.Success, it) }
            .onErrorReturn { ComponentResource(LoadingState.Error(it.message), null) }
            .doOnSuccess { stateSubject.onNext(it) }
        disposables.add(searchBook.subscribe())
    }

*/
