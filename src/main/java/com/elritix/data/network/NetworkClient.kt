package com.elritix.data.network

import api.ApiService
import com.elritix.common.network.ApiClient
import com.elritix.data.network.model.BookModel
import io.reactivex.Single

/**
 * The repositories' way to the server: the API service made from the client, and the session token
 * that every request carries.
 */
class NetworkClient(val apiClient: ApiClient) {

    val api: ApiService by lazy { apiClient.create(ApiService::class.java) }

    /**
     * Requests sent after this carry the token in their Authorization header; an empty token is
     * sent as such after logout.
     */
    fun setToken(token: String) {
        apiClient.headerInterceptor.authToken = token
    }

    /** The books of the given ids, as the server sends them, ids joined with commas. */
    fun syncBookIds(bookIds: IntArray): Single<List<BookModel>> = api.syncBookIds(bookIds.joinToString(","))

    fun getBatchBooks(bookIds: IntArray): Single<List<BookModel>> = api.getBatchBooks(bookIds.joinToString(","))
}
