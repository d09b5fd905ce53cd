package app.model

/** The ranking tabs under the name the ranking repository and its mappers use. */
typealias RankingTab2 = RankingTabList
