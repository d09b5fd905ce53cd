package com.elritix.data

private class SearchDataRepositorySearchHotWord11(
    private val repository: SearchDataRepository,
    private val section: Int
) : (Array<String>) -> Unit {
    override fun invoke(it: Array<String>) {
        throw NullPointerException()
    }
}
