/*
 * On any ErrorInfo, calls deleteAllDownloads. The repository must be a BookDataRepository, or the
 * cast throws ClassCastException.
 */
package group.deny.app.data.job

private class BookHistoryPushJobRunJobThrowable2(
    private val repository: domain.Repository
) : Function1<model.ErrorInfo, kotlin.Unit> {
   override operator fun invoke(it: model.ErrorInfo): kotlin.Unit { return (this.repository as com.elritix.data.BookDataRepository).deleteAllDownloads() }
}
