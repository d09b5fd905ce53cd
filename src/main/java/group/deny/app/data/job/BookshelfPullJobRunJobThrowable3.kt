package group.deny.app.data.job

private class BookshelfPullJobRunJobThrowable3(
    private val ops: kotlin.collections.List<kotlin.Any>,
    private val repository: repository.BookRepository
) : Function1<kotlin.collections.List<kotlin.Int>, kotlin.Unit> {
   /**
    * With no queued operations this returns at once and ignores the id list.
    */
   override operator fun invoke(it: kotlin.collections.List<kotlin.Int>): kotlin.Unit {
      if (this.ops.isNotEmpty()) {
         // The queued operations never hold the expected type, so the cast always fails.
         this.ops.first().javaClass
         throw ClassCastException()
      }
   }
}
