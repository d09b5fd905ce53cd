/*
 * Sends issue reports to the network API and turns each response into a MessageResult via z_2.L,
 * with errors passed through SingleErrorTransformer. Chapter reports go as a map of string fields;
 * web-error reports go as multipart parts with an optional photo.
 */
package com.elritix.data

import app.model.MessageResult
import com.elritix.common.transform.SingleErrorTransformer
import com.android.billingclient.api.z_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Single
import repository.IssueReportRepository
import java.io.File

class IssueReportDataRepository(
    private val providers: CoreStore
) : IssueReportRepository {

    fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String?
    ): Single<MessageResult> {
        // Ids are sent as decimal strings, so chapterId 12 becomes "12"; chapterErrorContent may
        // be null, which makes the map's value type String?.
        val map = mapOf(
            "book_id" to bookId.toString(),
            "chapter_id" to chapterId.toString(),
            "feed_type" to feedType.toString(),
            "feed_content" to feedContent,
            "chapter_error_content" to chapterErrorContent
        )
        return providers.networkStore.api.reportChapterIssues(map)
            .map { z_2.L(it) }.compose(SingleErrorTransformer())
    }

    fun reportWebError(
        content: String,
        uid: String?,
        file: File?
    ): Single<MessageResult> {
        // With no file, part stays null and null is passed on; otherwise the file becomes form
        // field "photo" under its own file name.
        val part = file?.let {
            it.asRequestBody("multipart/form-data".toMediaTypeOrNull()).let { requestBody ->
                MultipartBody.Part.createFormData("photo", it.name, requestBody)
            }
        }

        // content is sent as a text/plain body and uid passes through as given.
        return providers.networkStore.api.reportWebError(
            content.toRequestBody("text/plain".toMediaTypeOrNull()),
            uid,
            part
        ).map { z_2.L(it) }.compose(SingleErrorTransformer())
    }
}
