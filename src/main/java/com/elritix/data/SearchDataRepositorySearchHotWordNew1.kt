package com.elritix.data

internal class SearchDataRepositorySearchHotWordNew1(
    private val repository: SearchDataRepository
) :
    () -> List<String> {
    override fun invoke(): List<String> {
        throw NullPointerException()
    }
}
