/*
 * Joins Subscriber and Publisher, so one object can receive items and also take its own
 * subscribers.
 */
package app.reactive;

public interface Processor extends Subscriber, Publisher {
}
