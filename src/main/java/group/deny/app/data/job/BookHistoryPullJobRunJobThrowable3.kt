/*
 * Ignores the given Int set and calls deleteAllDownloads. A repository that is not a
 * BookDataRepository makes the cast throw ClassCastException.
 */
package group.deny.app.data.job

private class BookHistoryPullJobRunJobThrowable3(
    private val repository: repository.BookRepository
) : Function1<kotlin.collections.Set<kotlin.Int>, kotlin.Unit> {
   override operator fun invoke(it: kotlin.collections.Set<kotlin.Int>): kotlin.Unit { return (this.repository as com.elritix.data.BookDataRepository).deleteAllDownloads() }
}
