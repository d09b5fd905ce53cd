/*
 * Supplies a fresh, empty mutable comment list on every call.
 */
package com.dorteno.app.ui.bookdetail

import commentmodel.Comment

object BookDetailTotalCommentsLambda : Function0<List<Comment>> {
    override fun invoke() : List<Comment>{
        return mutableListOf()
    }

}
