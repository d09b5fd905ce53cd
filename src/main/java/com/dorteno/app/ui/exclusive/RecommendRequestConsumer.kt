/*
 * Acts as a function value that pushes every recommendation resource it receives into the view
 * model's recommendSubject.
 */
package com.dorteno.app.ui.exclusive

import resource.Resource
import sa.ExclusiveRecommend

class RecommendRequestConsumer(private val viewModel: ExclusiveViewModel) :
    (Resource<ExclusiveRecommend>) -> Unit {

    override fun invoke(resource: Resource<ExclusiveRecommend>) {
        viewModel.recommendSubject.onNext(resource)
    }
}
