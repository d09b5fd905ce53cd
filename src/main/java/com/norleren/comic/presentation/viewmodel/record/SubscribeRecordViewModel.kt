package com.norleren.comic.presentation.viewmodel.record

import com.norleren.comic.data.PaymentRepository
import com.norleren.comic.domain.exception.ExceptionMapper
import com.norleren.comic.domain.model.SubscribeRecord
import com.norleren.comic.presentation.common.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * What the user spent on books, a page at a time; each page (or why it failed) goes to records,
 * which keeps the latest for a view that subscribes after the first page came.
 */
class SubscribeRecordViewModel(private val repository: PaymentRepository) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val records: Subject<Resource<List<SubscribeRecord>>> = BehaviorSubject.create()

    /** The page from offset ("0" the first). */
    fun loadRecords(offset: String) {
        disposables.add(repository.getSubscribeRecords(offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .subscribe({ records.onNext(Resource.success(it)) },
                        { records.onNext(Resource.error(ExceptionMapper.map(it).desc)) }))
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

object RecordViewModelFactory {
    fun createSubscribeRecordViewModel(repository: PaymentRepository) = SubscribeRecordViewModel(repository)
}
