/*
 * Passes the Int set as an IntArray to getBookBatchShelf with false as the second argument. A
 * repository other than BookDataRepository makes the cast throw.
 */
package group.deny.app.data.job

private class BookHistoryPullJobRunJobThrowable5(
    private val repository: repository.BookRepository
) : Function1<kotlin.collections.Set<kotlin.Int>, io.reactivex.SingleSource<*>> {
   override operator fun invoke(it: kotlin.collections.Set<kotlin.Int>): io.reactivex.SingleSource<*> { return (this.repository as com.elritix.data.BookDataRepository).getBookBatchShelf(it.toIntArray(), false) }
}
