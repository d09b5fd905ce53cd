package app.domain.model

import app.model.SearchBook

/** A titled list of recommended books, as the search hint page shows it; [id] names the list in exposure reports. */
data class RecommendSection(
    val id: Int,
    val title: String,
    val books: List<SearchBook>
)
