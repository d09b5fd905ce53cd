/*
 * Wraps a fetched list of subscribe records in a resource marked as succeeded, passing the list
 * through unchanged even when it is empty.
 */
package com.dorteno.app.ui.subscribe.record

import model.SubscribeRecord
import app.result.ComponentResource
import app.result.SuccessState

object RequestCostBookMapper : (List<SubscribeRecord>) -> ComponentResource<List<SubscribeRecord>> {
  override fun invoke(list: List<SubscribeRecord>): ComponentResource<List<SubscribeRecord>> {
    return ComponentResource(SuccessState, list)
  }
}
