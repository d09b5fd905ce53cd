package com.norleren.comic.presentation.ui.lottery

import com.norleren.comic.data.LotteryRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.LotteryResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The card flip of the daily sign-in: its result, or why it failed, goes to the dialog.
 */
class FlipPresenter(@JvmField val repository: LotteryRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val results: Subject<LotteryResult> = PublishSubject.create()
    @JvmField val errors: Subject<String> = PublishSubject.create()

    /** A failed flip is told to the user. */
    class ShowErrorConsumer(private val presenter: FlipPresenter) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            presenter.errors.onNext(ExceptionMapper.map(t).desc)
        }
    }

    class ResultConsumer(private val presenter: FlipPresenter) : Consumer<LotteryResult> {
        override fun accept(result: LotteryResult) {
            presenter.results.onNext(result)
        }
    }

    /** The failure was already told through ShowErrorConsumer; it ends here. */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}
