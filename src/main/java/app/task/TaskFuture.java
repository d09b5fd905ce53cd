/*
 * Finishes an AsyncTask once the FutureTask completes: done reads the result and posts it unless
 * the task's cancelled flag is set. A cancelled future posts null only when that flag is clear,
 * interruption is ignored, and any other failure is rethrown as a RuntimeException carrying the
 * cause.
 */
package app.task;

import com.android.billingclient.api.t_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask {
    @Override
    public final void done() {
        final AsyncTask task = this.task;
        try {
            final Object value = this.get();
            boolean b = true;
            if (task.cancelled.get()) {
                b = false;
            }
            if (!b) {
                return;
            }
            task.postResult(value);
        } catch (InterruptedException ex) {}
        catch (ExecutionException ex2) {
            throw new RuntimeException("An error occurred while executing doInBackground()", ex2.getCause());
        }
        catch (CancellationException ex3) {
            if (!task.cancelled.get()) {
                task.postResult(null);
            }
        } catch (Throwable t) {
            throw new RuntimeException("An error occurred while executing doInBackground()", t);
        }
    }

    public TaskFuture(final AsyncTask task, final t_2 t_2) {
        // The task field is set right after super, before the constructor returns and the future
        // can run, so done sees it.
        super(t_2);
        this.task = task;
    }

    public final AsyncTask task;
}
