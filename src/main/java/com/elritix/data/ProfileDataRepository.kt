/*
 * Profile network calls: each request goes through networkStore.api, its response is converted to
 * a domain value, and SingleErrorTransformer is applied after that mapping, so failures thrown
 * while mapping also reach it.
 */
package com.elritix.data

import app.model.MessageResult
import com.elritix.common.transform.SingleErrorTransformer
import com.android.billingclient.api.z_2
import sa.ShareInfo
import io.reactivex.Single
import repository.ProfileRepository

class ProfileDataRepository(
    private val providers: CoreStore
) : ProfileRepository {

    /**
     * Both ids are passed through unchanged; the result becomes a MessageResult.
     */
    fun followAuthor(userId: Int, authorId: Int): Single<MessageResult> {
        return providers.networkStore.api.followAuthor(userId, authorId)
            .map { z_2.L(it) }
            .compose(SingleErrorTransformer())
    }

    /**
     * lang is passed unchanged to the API.
     */
    fun setUserLang(lang: String): Single<MessageResult> {
        return providers.networkStore.api.setUserLang(lang)
            .map { z_2.L(it) }
            .compose(SingleErrorTransformer())
    }

    fun getShareInfo(bookId: Int, chapterId: Int): Single<ShareInfo> {
        // Only title, desc, cover and url are copied into ShareInfo, in that constructor order.
        return providers.networkStore.api.getShareInfo(bookId, chapterId)
            .map {
                ShareInfo(
                    it.title, it.desc, it.cover, it.url
                )
            }.compose(SingleErrorTransformer())
    }
}
