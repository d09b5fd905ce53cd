package model

/** The genre groups under the name the genre mapper imports them by. */
typealias NewGenreList = app.model.NewGenreList
