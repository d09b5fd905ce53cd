/*
 * Wraps a Worker2 job: the constructor marks the task PENDING and builds a TaskFuture around a
 * callable tied to this task, and run calls the worker directly. When the future finishes, it
 * hands the value to postResult, which posts it to the main thread through one Handler shared by
 * every instance.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.n_2;
import androidx.loader.content.ModernAsyncTask$Status;

import app.util.codec.Worker2;

import com.android.billingclient.api.t_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTask implements Runnable {
    public static Handler mainHandler;

    public final Worker2 worker;
    public final TaskFuture future;
    public volatile ModernAsyncTask$Status status;
    public final AtomicBoolean taskInvoked;
    public final AtomicBoolean cancelled;

    // Lazily creates the main-thread handler and posts the result to it.
    public final void postResult(final Object result) {
        final Handler handler;
        // Locking on the class keeps two threads from each creating a Handler; reading it into a
        // local lets the post happen outside the lock.
        synchronized (AsyncTask.class) {
            if (AsyncTask.mainHandler == null) {
                AsyncTask.mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = AsyncTask.mainHandler;
        }
        handler.post(new n_2(26, this, result));
    }

    public AsyncTask(final Worker2 worker) {
        this.worker = worker;
        this.status = ModernAsyncTask$Status.PENDING;
        this.taskInvoked = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        final t_2 callable = new t_2(this, 1);
        this.future = new TaskFuture(this, callable);
    }

    @Override
    public final void run() {
        this.worker.call();
    }
}
