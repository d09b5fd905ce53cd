package com.norleren.comic.domain.exception

import com.google.gson.JsonParser
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns an error of a request into a Failure: an HTTP error keeps its status code (or the "code"
 * of its JSON body) and the body's "message"; a failed connection is NETWORK_ERROR; anything else
 * UNKNOWN_ERROR.
 */
object ExceptionMapper {
    @JvmStatic
    fun map(throwable: Throwable): Failure {
        val error = if (throwable is io.reactivex.exceptions.UndeliverableException && throwable.cause != null) throwable.cause!! else throwable
        return when (error) {
            is HttpException -> {
                val body = try {
                    error.response()?.errorBody()?.string()
                } catch (e: IOException) {
                    null
                }
                try {
                    val json = JsonParser.parseString(body ?: "").asJsonObject
                    Failure(if (json.has("code")) json.get("code").asInt else error.code(),
                            if (json.has("message")) json.get("message").asString else error.message())
                } catch (e: RuntimeException) {
                    Failure(error.code(), error.message())
                }
            }
            is IOException -> Failure(Failure.NETWORK_ERROR, error.message ?: "")
            else -> Failure(Failure.UNKNOWN_ERROR, error.message ?: "")
        }
    }
}
