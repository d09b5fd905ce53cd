package com.elritix.data

import io.reactivex.functions.Function
import app.model.GradeBook
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.domain.model.Image

/** The library's recommended books from the server's answer, in the order it sent them. */
internal object GetShelfGradeBookMapper : Function<ShelfGradeBookModel, List<GradeBook>> {
    override fun apply(model: ShelfGradeBookModel): List<GradeBook> = model.books.map {
        GradeBook(it.bookId, it.type, it.name, it.intro, it.cover?.let { c -> Image(c.vert, c.horz) }, it.label, it.tag)
    }
}
