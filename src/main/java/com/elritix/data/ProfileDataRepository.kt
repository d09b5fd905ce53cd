package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.common.transform.SingleExceptionTransformer
import sa.DeleteResult
import sa.ShareInfo
import ub.Single
import va.ProfileRepository

class ProfileDataRepository(
    private val providers: CoreStore
) : ProfileRepository {

    /**
     * Both ids are passed through unchanged; the result becomes a DeleteResult.
     */
    fun followAuthor(userId: Int, authorId: Int): Single<DeleteResult> {
        return providers.remote.service.followAuthor(userId, authorId)
            .map { u0_2.J(it) }
            .compose(SingleExceptionTransformer)
    }

    /**
     * lang is sent as given, with no check here.
     */
    fun setUserLang(lang: String): Single<DeleteResult> {
        return providers.remote.service.setUserLang(lang)
            .map { u0_2.J(it) }
            .compose(SingleExceptionTransformer)
    }

    override fun getShareInfo(bookId: Int, chapterId: Int): Single<ShareInfo> {
        return providers.remote.service.getShareInfo(bookId, chapterId)
            .map {
                // Only title, desc, cover and url are copied; any other response fields are
                // dropped.
                ShareInfo(
                    it.title, it.desc, it.cover, it.url
                )
            }.compose(SingleExceptionTransformer)
    }
}
