package com.elritix.data

internal class SearchDataRepositorySearchHotWord1(
    private val section: Int?,
    private val repository: SearchDataRepository
) :
    () -> List<String> {
    override fun invoke(): List<String> {
        if (section != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
