/*
 * Supplies a no-op Function0 for callers that require an after-login action.
 */
package com.dorteno.app.ui.library


internal object AfterLoginEmptyAction : Function0<Unit> {
  override fun invoke() {}
}
