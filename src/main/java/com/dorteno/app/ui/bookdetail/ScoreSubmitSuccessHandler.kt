/*
 * Signals a successful submission by emitting a Resource on submitResults; the DeleteResult
 * argument is never read.
 */
package com.dorteno.app.ui.bookdetail

import model.DeleteResult
import resource.Resource

class ScoreSubmitSuccessHandler(private val viewModel: ScoreViewModel) : (DeleteResult) -> Unit {
   override fun invoke(it: DeleteResult) {
        viewModel.submitResults.onNext(Resource(""))
    }
}
