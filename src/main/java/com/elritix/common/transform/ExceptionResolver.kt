package com.elritix.common.transform

import com.android.billingclient.api.z_2
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.b0_2
import com.squareup.moshi.y_2
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.j_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.subjects.f
import java.io.IOException
import java.util.concurrent.TimeUnit
import app.model.MessageResult
import retrofit2.HttpException

object ExceptionResolver {
    @JvmField
    val moshi: Lazy<b0_2> = lazy {
        b0_2(y_2(0))
    }

    @JvmField
    val expiredSubject: f<MessageModel> = f.create()

    // Delivers expired-session messages to the action, at most one per 5 seconds.
    fun subscribeExpired(action: (value: MessageResult) -> Unit): LambdaObserver {
        val throttled = j_2(expiredSubject, 1).f(5, TimeUnit.SECONDS)
        return l_2(throttled, RxLambdaWrapper<MessageModel,Unit>(1,{
            action(z_2.L(it))
        }), io.reactivex.internal.functions.c_2.d, io.reactivex.internal.functions.c_2.c).c() as LambdaObserver
    }

    /**
     * Codes: -4 malformed JSON, -1 I/O failure, -2 anything else, including HTTP errors without a
     * readable body. A ResolvedErrorException is returned unchanged.
     */
    fun resolveError(e: Throwable): ResolvedErrorException {
        e.printStackTrace()

        return when (e) {
            is JsonDataException -> {
                ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR", -4, e)
            }
            is HttpException -> {
                // Any failure while reading or parsing the body falls through to the -2 result
                // below.
                try {
                    val response = e.response()
                    if (response != null) {
                        val message = response.c?.j() ?: ""
                        val errorModel = ErrorModelJsonAdapter(moshi.value).b(message)
                        errorModel?.let {
                            // Server codes 5003..5999 mark an expired session.
                            if (errorModel.code in 5003..5999) {
                                // Sent before returning, so expired-session listeners hear of it
                                // even if the caller ignores the error.
                                expiredSubject.onNext(MessageModel(errorModel.code, errorModel.message))
                            }
                            // The first argument is the server's code and the third is the HTTP
                            // status.
                            return ResolvedErrorException(errorModel.code, errorModel.message, e.code())
                        }
                    }
                } catch (e: Exception) {
                }
                ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
            }
            is IOException -> {
                ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)
            }
            is ResolvedErrorException -> {
                e
            }
            else -> {
                ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
            }
        }
    }
}
