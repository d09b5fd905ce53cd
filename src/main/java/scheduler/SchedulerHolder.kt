package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that network calls are subscribed on. */
object SchedulerHolder {
    @JvmField
    var IO: Scheduler? = Schedulers.io()
}
