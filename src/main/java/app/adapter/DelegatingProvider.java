/*
 * Answers resolve, isReady and hasFeature from whatever DelegatingProvider the atomic reference
 * holds, and returns EMPTY or false while it is null. The constructor keeps the source and
 * registers a callback object built from this instance and the number 11.
 */
package app.adapter;

import com.google.firebase.messaging.z_2;

import app.di.DoubleCheckProvider;

import java.util.concurrent.atomic.AtomicReference;

// Forwards every call to the delegate once one is set; until then answers with EMPTY / false.
public final class DelegatingProvider {
    public static final ProcessUtils EMPTY = ProcessUtils.INSTANCE;

    public final DoubleCheckProvider source;
    public final AtomicReference delegate = new AtomicReference<>(null);

    public DelegatingProvider(final DoubleCheckProvider source) {
        this.source = source;

        // By this point source and delegate are both assigned, so the callback sees initialized
        // fields even if it is invoked at once.
        source.addCallback(new z_2(this, 11));
    }

    public final ProcessUtils resolve(final String token) {
        // The reference is read once into a local, so the null check and the forwarded call use
        // the same value.
        final DelegatingProvider delegate = (DelegatingProvider)this.delegate.get();
        return (delegate == null)? EMPTY : delegate.resolve(token);
    }

    public final boolean isReady() {
        final DelegatingProvider delegate = (DelegatingProvider)this.delegate.get();
        return delegate != null && delegate.isReady();
    }

    public final boolean hasFeature(final String feature) {
        final DelegatingProvider delegate = (DelegatingProvider)this.delegate.get();
        return delegate != null && delegate.hasFeature(feature);
    }
}
