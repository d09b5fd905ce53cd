package com.dorteno.app.ui.subscribe.record

import app.result.ComponentResource

class RequestCostBookEmitter(val viewModel: SubscribeRecordViewModel) : (ComponentResource) -> Unit {
  override fun invoke(resource: ComponentResource) {
    // Each resource goes to the state stream the fragment observes.
    viewModel.stateSubject.onNext(resource)
  }
}
