package model

/** A genre under the name the genre mapper imports it by. */
typealias Genre = app.model.Genre
