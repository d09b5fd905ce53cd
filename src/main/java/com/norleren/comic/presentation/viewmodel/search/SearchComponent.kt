package com.norleren.comic.presentation.viewmodel.search

/** What the search screen holds for the whole search: the use case that saves keywords. */
class SearchComponent(@JvmField val searchUseCase: SearchUseCase)
