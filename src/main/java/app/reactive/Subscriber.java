/*
 * Receiving side of a stream: it takes a Subscription, items as plain Objects, and error or
 * completion signals.
 */
package app.reactive;

import org.reactivestreams.Subscription;

public interface Subscriber {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(Object obj);

    void onSubscribe(Subscription subscription);
}
