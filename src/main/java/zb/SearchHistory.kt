package zb

/**
 * One search_keyword_history row. An id of 0 lets the database assign the next one.
 */
class SearchHistory {
    var id: Int = 0
    var keyword: String = ""
}
