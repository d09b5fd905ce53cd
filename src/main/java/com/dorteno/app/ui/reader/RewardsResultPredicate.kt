/*
 * Accepts a resource only when its state is a SuccessState; every other state is rejected.
 */
package com.dorteno.app.ui.reader

import app.result.ComponentResource
import app.result.SuccessState

object RewardsResultPredicate : (ComponentResource<*>) -> Boolean {
  override fun invoke(result: ComponentResource<*>): Boolean {
    return result.state is SuccessState
  }
}
