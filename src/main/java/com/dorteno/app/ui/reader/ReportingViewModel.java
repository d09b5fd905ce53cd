/*
 * View model that handles reports through one RxJava chain built in the constructor and ended in
 * onCleared. Items pushed to reportSubject are filtered by LoggedInPredicate, and each one is
 * mapped to a Single by ReportDateMapper. flatMapSingle merges the results, and each result goes
 * to ReportResultSink. The subscription lives in a CompositeDisposable, which is cleared along
 * with the view model.
 */
package com.dorteno.app.ui.reader;

import androidx.lifecycle.ViewModel;

import com.elritix.data.BookDataRepository;
import group.deny.goodbook.injection.AppComponents;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function1;
import util.FunctionInvoker;

public final class ReportingViewModel extends ViewModel {
    public final BookDataRepository repository = AppComponents.createHistoryRepository();
    public final BehaviorSubject actionSubject = FunctionInvoker.createValueSubject("create(...)");
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final PublishSubject reportSubject = FunctionInvoker.createEventSubject("create(...)");

    public ReportingViewModel() {
        ReaderCallbackAdapter readerCallbackAdapter = new ReaderCallbackAdapter(22, (Function1) LoggedInPredicate.INSTANCE);
        // The adapter wrapping LoggedInPredicate serves as the filter predicate, so only items it
        // accepts reach the mapper.
        Observable reportStream = this.reportSubject.filter(readerCallbackAdapter);
        ReaderCallbackAdapter readerCallbackAdapter2 = new ReaderCallbackAdapter(23, (Function1) new ReportDateMapper(this));
        // flatMapSingle subscribes to each item's Single without waiting for earlier ones, so
        // results may arrive in a different order than the reports.
        Observable resultStream = reportStream.flatMapSingle(readerCallbackAdapter2);
        ReaderCallbackAdapter readerCallbackAdapter3 = new ReaderCallbackAdapter(24, (Function1) new ReportResultSink(this));
        // Results are handled only in doOnNext; subscribe starts the chain, and its disposable is
        // kept so onCleared can stop it.
        this.disposables.add(resultStream.doOnNext(readerCallbackAdapter3).subscribe());
    }

    @Override
    public final void onCleared() {
        // Clearing disposes the subscription, so reports pushed after this point are no longer
        // processed.
        this.disposables.clear();
    }
}
