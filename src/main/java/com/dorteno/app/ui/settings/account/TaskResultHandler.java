package com.dorteno.app.ui.settings.account;

import callback.Callback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.y_2;
import com.google.common.base.o_2;
import com.google.common.collect.TreeBasedTable;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import core.Consumer;

import di.ComponentFactory;
import di.Lazy;

import events.Event;
import events.EventListener;

import functions.Function;

import group.deny.ad.core.database.AdDataStore;
import group.deny.ad.core.database.H5ConfigDao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import mapping.Mapper;

import request.Request;

import app.result.ComponentError;
import app.result.ComponentResource;

import util.FunctionInvoker;

// Shared implementation of several small callbacks; kind selects which one this instance is.
public final class TaskResultHandler implements Function, y_2, o_2, ComponentFactory, Continuation, Mapper, Callback, Consumer, EventListener, OnFailureListener {
    /**
     * Set at construction. Each method handles only some kinds and sends every other value to its
     * default branch.
     */
    public final int kind;

    public TaskResultHandler(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                // Turns an error into a failed resource carrying its code and description.
                Throwable th = (Throwable) obj;
                int code = FunctionInvoker.readInt(th, "it", th);
                String desc = FunctionInvoker.readString(th, "desc");
                return new ComponentResource(new ComponentError(code, desc), null);
            }
            // Kinds 1 to 4 repeat the kind 0 mapping exactly.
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
            case 6:
                return TreeBasedTable.a((Map) obj);
            case 18: {
                // Encodes the request into bytes; encoding errors leave the output as written so far.
                Request request = (Request) obj;
                AdDataStore dataStore = com.google.firebase.messaging.o_2.a;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    dataStore.b(byteArrayOutputStream, request);
                } catch (IOException unused) {
                }
                // The result may hold only part of the request, or be empty, if encoding stopped
                // early.
                return byteArrayOutputStream.toByteArray();
            }
            case 26:
                // Kind 26 and every unlisted kind test for a non-empty string. A null input throws
                // NullPointerException, and a non-String throws ClassCastException.
                return ((String) obj).length() > 0;
            default:
                return ((String) obj).length() > 0;
        }
    }

    @Override
    public Object create(H5ConfigDao container) {
        switch (this.kind) {
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 12:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 13:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 14: {
                // Reading the field makes sure ExecutorsRegistrar is loaded.
                Lazy lazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 20:
                return FirebaseSessionsRegistrar.f(container);
            case 21:
                return FirebaseSessionsRegistrar.e(container);
            case 22:
                return FirebaseSessionsRegistrar.d(container);
            case 23:
                return FirebaseSessionsRegistrar.c(container);
            case 24:
                return FirebaseSessionsRegistrar.a(container);
            default:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override
    public void handleEvent(Event event) {
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 15:
                return 403;
            default:
                return -1;
        }
    }
}
