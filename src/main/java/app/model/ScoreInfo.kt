package app.model

/** How a book's ratings split (good, middling, bad), under the name the detail page uses. */
typealias ScoreInfo = domain.ScoreDetail
