package com.elritix.data

import com.google.android.play.core.assetpacks.u0_2
import com.elritix.common.transform.SingleExceptionTransformer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import sa.DeleteResult
import ub.Single
import va.IssueReportRepository
import java.io.File

class IssueReportDataRepository(
    private val providers: CoreStore
) : IssueReportRepository {

    override fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String?
    ): Single<DeleteResult> {
        // Ids go as decimal strings, e.g. bookId 42 becomes "42". chapterErrorContent may be null,
        // so the map can hold a null value.
        val map = mapOf(
            "book_id" to bookId.toString(),
            "chapter_id" to chapterId.toString(),
            "feed_type" to feedType.toString(),
            "feed_content" to feedContent,
            "chapter_error_content" to chapterErrorContent
        )
        return providers.remote.service.reportChapterIssues(map)
            .map { u0_2.J(it) }.compose(SingleExceptionTransformer)
    }

    fun reportWebError(
        content: String,
        uid: String?,
        file: File?
    ): Single<DeleteResult> {
        // With no file, part stays null and no photo part is built.
        val part = file?.let {
            // The part is named "photo" and keeps the file's own name.
            it.asRequestBody("multipart/form-data".toMediaTypeOrNull()).let { requestBody ->
                MultipartBody.Part.createFormData("photo", it.name, requestBody)
            }
        }

        // content is sent as a text/plain body, separate from the optional photo part.
        return providers.remote.service.reportWebError(
            content.toRequestBody("text/plain".toMediaTypeOrNull()),
            uid,
            part
        ).map { u0_2.J(it) }.compose(SingleExceptionTransformer)
    }
}
