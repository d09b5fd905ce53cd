/*
 * Pushes each loaded records resource, whatever its state, into the view model's state subject,
 * which the fragment observes.
 */
package com.dorteno.app.ui.subscribe.record

import app.result.ComponentResource
import model.SubscribeRecord

class RequestCostBookEmitter(val viewModel: SubscribeRecordViewModel) : (ComponentResource<List<SubscribeRecord>>) -> Unit {
  override fun invoke(resource: ComponentResource<List<SubscribeRecord>>) {
    viewModel.stateSubject.onNext(resource)
  }
}
