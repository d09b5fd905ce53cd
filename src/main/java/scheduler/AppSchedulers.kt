package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers that work off the main thread moves to. */
object AppSchedulers {
    /** Disk and network work. */
    @JvmField
    val io: Scheduler = Schedulers.io()

    /** Results handled in the background before they reach the screen. */
    @JvmField
    val BACKGROUND: Scheduler = Schedulers.io()
}
