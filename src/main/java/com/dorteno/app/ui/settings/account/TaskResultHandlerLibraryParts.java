// Blocks cut from TaskResultHandler (verbatim): Firebase and Guava internals merged under the same
// scrambled name, which nothing in the project calls. Kept out of the build (build/pending.txt).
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

/**
 * Routes several unrelated callback shapes (mapping, component creation, event, failure and task
 * continuation) through one object, with the field kind choosing what each callback does.
 */
final class TaskResultHandlerLibraryParts {
    /**
     * Selects the branch of every switch below; a kind with no case of its own takes each method's
     * default branch.
     */
    public final int kind = 0;

    /**
     * Kind 6 hands the map to TreeBasedTable.a, kind 18 turns a Request into a byte array, and any
     * other kind yields null.
     */
    public Object apply(Object obj) {
        switch (this.kind) {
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
                // The stream is read even after a caught IOException, so a failed write still
                // returns an array rather than throwing.
                return byteArrayOutputStream.toByteArray();
            }
            default:
                return null;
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
                // An unlisted kind, 0 included, ends here instead of failing.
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
