/*
 * Wraps a provider that may not be ready yet: the volatile instance field holds either the real
 * provider or the UNINITIALIZED sentinel. addCallback hands the provider to a callback at once
 * when it is set; otherwise the callback is chained onto the pending ones under this object's
 * lock. get forwards straight to whatever instance currently holds, sentinel included.
 */
package app.di;

import androidx.work.g0_2;

import app.inject.Deferred;
import app.inject.Provider;

import com.dorteno.app.ui.settings.account.TaskResultHandler;
import com.google.firebase.concurrent.i_2;

public final class DoubleCheckProvider implements Provider {
    public static final i_2 UNINITIALIZED = new i_2(6);
    public static final TaskResultHandler initFactory = new TaskResultHandler(28);
    public volatile Provider instance;
    public Deferred pendingCallbacks;

    public DoubleCheckProvider(TaskResultHandler pendingCallbacks, Provider provider) {
        this.pendingCallbacks = pendingCallbacks;
        this.instance = provider;
    }

    public final void addCallback(final Deferred callback) {
        // The unlocked fast path reads the volatile field once, so a provider that is already set
        // never costs a lock.
        Provider provider = this.instance;
        i_2 unInitialized = UNINITIALIZED;
        if (provider != unInitialized) {
            callback.setDelegate(provider);
            return;
        }
        Provider provider2 = null;
        // Re-reads instance under the lock because it may have changed since the unlocked read
        // above.
        synchronized (this) {
            final Provider providerFinalResolved = this.instance;
            if (providerFinalResolved == unInitialized) {
                // No provider yet: chain the callback onto the pending ones
                final Deferred deferred = this.pendingCallbacks;
                this.pendingCallbacks = new g0_2(4, deferred, callback);
            } else {
                provider2 = providerFinalResolved;
            }
        }
        // The delegate is set after leaving the synchronized block, so callback code never runs
        // while this object's lock is held.
        if (provider2 != null) {
            callback.setDelegate(provider2);
        }
    }

    @Override
    public final Object get() {
        return this.instance.get();
    }
}
