package com.norleren.comic.domain.usecase

import com.norleren.comic.data.AccountRepository

/** What a screen may do with the account goes through this repository. */
class AccountUseCase(val repository: AccountRepository)
