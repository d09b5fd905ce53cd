package com.norleren.comic.presentation.viewmodel.search

import com.norleren.comic.data.SearchRepository

/** The search screens' access to the search repository. */
class SearchUseCase(@JvmField val repository: SearchRepository)
