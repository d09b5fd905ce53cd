/*
 * Reports a failed score submission by emitting an error Resource, built from the throwable, on
 * the view model's submitResults subject.
 */
package com.dorteno.app.ui.bookdetail

import androidx.appcompat.widget.b_2
import androidx.recyclerview.widget.d_2
import resource.Resource
import resource.ResourceState

class ScoreSubmitErrorHandler(private val viewModel: ScoreViewModel) : (Throwable) -> Unit {
   override fun invoke(it: Throwable) {
      // error code and description of the failure
      viewModel.submitResults.onNext(Resource(ResourceState.Error(b_2.b(it, "it", it), d_2.g(it, "desc"))))
   }
}
