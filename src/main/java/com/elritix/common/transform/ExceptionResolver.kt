/*
 * Converts any Throwable into a ResolvedErrorException, choosing a code by error kind: Moshi parse
 * errors, HTTP errors with a JSON body, connection failures, and everything else. The resolvers
 * for Single, Completable, Flowable and Observable all delegate to resolveError. When an HTTP
 * error body carries a server code in 5003..5999, resolveError also publishes it on
 * expiredSubject, which subscribeExpired exposes throttled.
 */
package com.elritix.common.transform

import com.android.billingclient.api.z_2
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import app.model.MessageResult
import retrofit2.HttpException

object ExceptionResolver {
    /** Resolves the errors of an API Single. */
    @JvmField
    val resolver = SingleErrorTransformer<Any?>()

    /**
     * Built on the first read of value, here when an HTTP error body is parsed.
     */
    @JvmField
    val moshi: Lazy<Moshi> = lazy {
        Moshi.Builder().build()
    }

    /**
     * Has no replay, so a subscriber added after an emission never sees it.
     */
    @JvmField
    val expiredSubject: PublishSubject<MessageModel> = PublishSubject.create()

    // Delivers expired-session messages to the action, at most one per 5 seconds.
    fun subscribeExpired(action: (value: MessageResult) -> Unit): Disposable {
        // throttleFirst passes the first message and drops others for 5 seconds; messages at 0s,
        // 2s and 6s deliver 0s and 6s.
        val throttled = expiredSubject.hide().throttleFirst(5, TimeUnit.SECONDS)
        return throttled.subscribe(RxLambdaWrapper<MessageModel,Unit>(1,{
            action(z_2.L(it))
        }))
    }

    fun resolveError(e: Throwable): ResolvedErrorException {
        // Runs for every error, including ones that are already resolved.
        e.printStackTrace()

        // JsonEncodingException is an IOException, so its branch must stay above the IOException
        // branch.
        return when (e) {
            is JsonDataException, is JsonEncodingException -> {
                ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR", -4, e)
            }
            is HttpException -> {
                try {
                    val response = e.response()
                    if (response != null) {
                        // If reading or parsing throws, the empty catch falls through to the -2
                        // result.
                        val message = response.errorBody()?.string() ?: ""
                        val errorModel = ErrorModelJsonAdapter(moshi.value).fromJson(message)
                        errorModel?.let {
                            // Server codes 5003..5999 mark an expired session.
                            if (errorModel.code in 5003..5999) {
                                // Emitted synchronously on the calling thread, before the resolved
                                // error is returned.
                                expiredSubject.onNext(MessageModel(errorModel.code, errorModel.message))
                            }
                            // Returns from resolveError itself, with the HTTP status as the third
                            // value.
                            return ResolvedErrorException(errorModel.code, errorModel.message, e.code())
                        }
                    }
                } catch (e: Exception) {
                }
                // Reached on a null response, a null model, or a parse failure.
                ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
            }
            is IOException -> {
                ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)
            }
            is ResolvedErrorException -> {
                // Passed through unchanged, so resolving twice keeps the first result.
                e
            }
            else -> {
                ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
            }
        }
    }
}
