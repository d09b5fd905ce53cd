/*
 * Implements an RxJava Function whose behavior is fixed by the integer given at construction:
 * kinds 0 to 4 map a Throwable to a ComponentResource built from a ComponentError and a null
 * second argument, and every other kind maps a String to whether it is non-empty. The instance
 * holds no state besides that integer.
 */
package com.dorteno.app.ui.settings.account;

import io.reactivex.functions.Function;

import app.result.ComponentError;
import app.result.ComponentResource;

import util.FunctionInvoker;

// Shared implementation of several small callbacks; kind selects which one this instance is.
public final class TaskResultHandler implements Function<Object, Object> {
    public final int kind;

    public TaskResultHandler(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 0 to 4 run identical code and give the same result for the same input, as do 26
        // and the default branch.
        switch (this.kind) {
            case 0: {
                // Turns an error into a failed resource carrying its code and description.
                Throwable th = (Throwable) obj;
                // The code comes from FunctionInvoker.readInt given the throwable twice and the
                // name "it", the description from readString with the name "desc".
                int code = FunctionInvoker.readInt(th, "it", th);
                String desc = FunctionInvoker.readString(th, "desc");
                return new ComponentResource(new ComponentError(code, desc), null);
            }
            case 1: {
                Throwable th2 = (Throwable) obj;
                int code2 = FunctionInvoker.readInt(th2, "it", th2);
                String desc2 = FunctionInvoker.readString(th2, "desc");
                return new ComponentResource(new ComponentError(code2, desc2), null);
            }
            case 2: {
                Throwable th3 = (Throwable) obj;
                int code3 = FunctionInvoker.readInt(th3, "it", th3);
                String desc3 = FunctionInvoker.readString(th3, "desc");
                return new ComponentResource(new ComponentError(code3, desc3), null);
            }
            case 3: {
                Throwable th4 = (Throwable) obj;
                int code4 = FunctionInvoker.readInt(th4, "it", th4);
                String desc4 = FunctionInvoker.readString(th4, "desc");
                return new ComponentResource(new ComponentError(code4, desc4), null);
            }
            case 4: {
                Throwable th5 = (Throwable) obj;
                int code5 = FunctionInvoker.readInt(th5, "it", th5);
                String desc5 = FunctionInvoker.readString(th5, "desc");
                return new ComponentResource(new ComponentError(code5, desc5), null);
            }
            case 26:
                // The input is cast to String, so null throws NullPointerException and a
                // non-String throws ClassCastException; "" gives false and "a" gives true,
                // returned as a boxed Boolean.
                return ((String) obj).length() > 0;
            default:
                return ((String) obj).length() > 0;
        }
    }
}
