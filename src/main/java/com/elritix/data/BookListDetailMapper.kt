/*
 * Builds a BookListDetail from only the detail part of a BookListDetailModel.
 */
package com.elritix.data

import com.elritix.data.network.model.BookListDetailModel
import app.mapper.toListDetail
import model.BookListDetail

internal object BookListDetailMapper : (BookListDetailModel) -> BookListDetail {
    override fun invoke(it: BookListDetailModel): BookListDetail {
        // No other field of the model is carried over, only the converted detail.
        return BookListDetail(it.detail.toListDetail())
    }
}
