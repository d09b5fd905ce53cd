package reactive

import com.elritix.common.transform.ExceptionResolver
import io.reactivex.Single
import io.reactivex.SingleObserver

/** A Single of an API answer whose failures arrive resolved (ExceptionResolver.resolveError). */
class SingleResult<T>(private val source: Single<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.onErrorResumeNext { e: Throwable -> Single.error(ExceptionResolver.resolveError(e)) }
            .subscribe(observer)
    }
}
