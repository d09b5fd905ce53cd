/*
 * An RxJava Action whose run calls refreshBalance on coreStore, whatever kind holds.
 */
package com.elritix.data

class CacheClearTask(
  private val repository: BookDataRepository,
  private val kind: Int,
) : io.reactivex.functions.Action {
  override fun run() {
    when (kind) {
      0 -> repository.coreStore.refreshBalance()
      else -> repository.coreStore.refreshBalance()
    }
  }
}
