/*
 * Lets a Subscriber be attached through subscribe; Processor builds on this interface.
 */
package app.reactive;

public interface Publisher {
    void subscribe(Subscriber subscriber);
}
