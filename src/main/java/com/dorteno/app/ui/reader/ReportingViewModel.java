package com.dorteno.app.ui.reader;

import androidx.lifecycle.ViewModel;

import com.elritix.data.BookDataRepository;
import group.deny.goodbook.injection.AppComponents;
import io.reactivex.disposables.CompositeDisposable;

public final class ReportingViewModel extends ViewModel {
    /**
     * Each view model instance creates its own repository when it is constructed.
     */
    public final BookDataRepository repository = AppComponents.createHistoryRepository();
    public final io.reactivex.subjects.c_2 actionSubject = bb.a_2.l("create(...)");
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final io.reactivex.subjects.f reportSubject = bb.a_2.m("create(...)");

    /**
     * The report pipeline is wired and subscribed once, here in the constructor. Values pushed
     * into reportSubject pass through each stage in the order built below.
     */
    public ReportingViewModel() {
        ReaderCallbackAdapter readerCallbackAdapter = new ReaderCallbackAdapter(22, ReportingViewModel$actionReport$disposable$1.INSTANCE);
        io.reactivex.internal.operators.observable.m0_2 reportStream = new io.reactivex.internal.operators.observable.m0_2(this.reportSubject, readerCallbackAdapter, 1);
        ReaderCallbackAdapter readerCallbackAdapter2 = new ReaderCallbackAdapter(23, new ReportingViewModel$actionReport$disposable$2(this));
        io.reactivex.internal.operators.observable.p_2 resultStream = new io.reactivex.internal.operators.observable.p_2(reportStream, readerCallbackAdapter2, 1);
        ReaderCallbackAdapter readerCallbackAdapter3 = new ReaderCallbackAdapter(24, new ReportingViewModel$actionReport$disposable$3(this));
        com.google.android.gms.measurement.internal.x_2 errorHandler = io.reactivex.internal.functions.c_2.d;
        io.reactivex.internal.functions.b_2 completeAction = io.reactivex.internal.functions.c_2.c;
        // The subscription goes into disposables so that onCleared can end it. Without this, the
        // stream would outlive the view model.
        this.disposables.b(new io.reactivex.internal.operators.observable.l_2(resultStream, readerCallbackAdapter3, errorHandler, completeAction).c());
    }

    @Override
    public final void onCleared() {
        // Disposes every subscription added in the constructor.
        this.disposables.e();
    }
}
