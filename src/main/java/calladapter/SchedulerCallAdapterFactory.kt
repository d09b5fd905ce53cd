package calladapter

import io.reactivex.Scheduler
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * Lets API methods return RxJava 2 types; each call is subscribed on scheduler, and isAsync
 * selects enqueue over a blocking execute.
 */
class SchedulerCallAdapterFactory(scheduler: Scheduler, isAsync: Boolean) : CallAdapter.Factory() {

    private val delegate: CallAdapter.Factory =
        if (isAsync) RxJava2CallAdapterFactory.createAsync() else RxJava2CallAdapterFactory.createWithScheduler(scheduler)

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        delegate.get(returnType, annotations, retrofit)
}
