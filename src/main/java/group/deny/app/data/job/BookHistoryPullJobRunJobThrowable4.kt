/*
 * A predicate that is true only when the given Int set holds one or more elements.
 */
package group.deny.app.data.job

private object BookHistoryPullJobRunJobThrowable4 : Function1<kotlin.collections.Set<kotlin.Int>, kotlin.Boolean> {
   override operator fun invoke(it: kotlin.collections.Set<kotlin.Int>): kotlin.Boolean { return !it.isEmpty() }
}
