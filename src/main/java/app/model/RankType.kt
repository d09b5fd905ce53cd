package app.model

/** A ranking's id and name, under the name the ranking repository's type lists use. */
typealias RankType = sa.RankName
