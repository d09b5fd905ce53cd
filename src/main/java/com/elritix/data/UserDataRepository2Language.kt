package com.elritix.data

import com.elritix.common.transform.SingleErrorTransformer
import io.reactivex.Completable

/** Saves the app language (a language tag) as the signed-in user's language on the server. */
fun UserDataRepository2.languageUpdate(tag: String): Completable =
    coreStore.networkStore.api.setUserLang(tag)
        .compose(SingleErrorTransformer())
        .ignoreElement()
