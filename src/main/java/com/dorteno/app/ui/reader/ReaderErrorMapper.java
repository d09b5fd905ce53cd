/*
 * Turns a Throwable into a result object for an RxJava Function step, with the conversion picked
 * by the mode fixed at construction. Modes 0, 1 and 2 hand the error to the mappers of three
 * view-model actions, and any other mode wraps a code and description computed from the throwable
 * in a ComponentError inside a ComponentResource.
 */
package com.dorteno.app.ui.reader;

import group.deny.app.reader.Mapper;
import app.result.ComponentError;
import app.result.ComponentResource;

public final class ReaderErrorMapper implements io.reactivex.functions.Function, Mapper {

    public final int mode;

    public ReaderErrorMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        int mode = this.mode;
        // The input must be a Throwable; any other object throws ClassCastException here.
        Throwable it = (Throwable) obj;

        switch (mode) {
            case 0:
                return BookReaderViewModel$catalogAction$disposable$1.mapError(it);
            case 1:
                return ReportingViewModel$actionReport$disposable$2.mapError(it);
            case 2:
                return RewardsViewModel$addAction$disposable$1.mapError(it);
            default:
                int code = bb.a_2.e(it, "it", it);
                String desc = bb.a_2.s(it, "desc");
                return new ComponentResource(new ComponentError(code, desc), null);
        }
    }
}
