package stream

/** The Reactive Streams subscription that Flowable.doOnSubscribe hands on. */
typealias StreamSubscription = org.reactivestreams.Subscription
