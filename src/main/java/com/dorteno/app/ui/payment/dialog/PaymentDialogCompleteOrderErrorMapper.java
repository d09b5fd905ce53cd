/*
 * Maps a Throwable to a result, choosing the mapping from the type given at construction. Types 0
 * and 1 delegate to handleError and mapError on
 * PaymentDialogViewModel$completeOrderAction$disposable$1. Every other value, such as 2, builds a
 * Result from a ComponentError holding the parsed code and description, with null as its second
 * part.
 */
package com.dorteno.app.ui.payment.dialog;

import app.result.ComponentError;
import app.result.Result;
import errors.ErrorParser;
import reactive.Function;

public final class PaymentDialogCompleteOrderErrorMapper implements Function {
    public final int type;

    public PaymentDialogCompleteOrderErrorMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        int type = this.type;
        // Because of this cast, only Throwable inputs are accepted; anything else throws
        // ClassCastException.
        Throwable e = (Throwable) o;
        // type selects which error mapping this instance performs
        switch (type) {
            case 0:
                return PaymentDialogViewModel$completeOrderAction$disposable$1.handleError(e);
            case 1:
                return PaymentDialogViewModel$completeOrderAction$disposable$1.mapError(e);
            default:
                {
                    int code = ErrorParser.parseCode(e, "it", e);
                    String desc = ErrorParser.parseDesc(e, "desc");
                    return new Result(new ComponentError(code, desc), null);
                }
        }
    }
}
