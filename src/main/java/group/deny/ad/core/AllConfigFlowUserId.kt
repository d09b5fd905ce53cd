/*
 * Supplies the current user id by reading repository.store.userId() on every call.
 */
package group.deny.ad.core

internal class AllConfigFlowUserId(private val repository: AdsDataRepository) : () -> Int {

    override fun invoke(): Int = repository.store.userId()
}
