/*
 * Wraps a recommendation in a Resource, or returns an Empty-state Resource when it lists no books.
 */
package com.dorteno.app.ui.exclusive

import resource.Resource
import resource.ResourceState
import sa.ExclusiveRecommend

object RecommendRequestMapper : (ExclusiveRecommend) -> Resource<ExclusiveRecommend> {

    override fun invoke(recommend: ExclusiveRecommend): Resource<ExclusiveRecommend> =
        if (recommend.books.isEmpty()) {
            // The recommendation itself is not passed along in this case.
            Resource(ResourceState.Empty)
        } else {
            Resource(recommend)
        }
}
