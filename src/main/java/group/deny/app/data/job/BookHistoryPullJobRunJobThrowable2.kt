/*
 * Ignores the incoming ErrorInfo and answers with fetchBookHistory applied to the held repository.
 */
package group.deny.app.data.job

private class BookHistoryPullJobRunJobThrowable2(
    private val repository: domain.Repository
) : Function1<model.ErrorInfo, pd.a0_2> {
   override operator fun invoke(it: model.ErrorInfo): pd.a0_2 { return yb.BookEntityMapper.fetchBookHistory(this.repository) }
}
