/*
 * Receives a single String value from the code it is handed to.
 */
package group.deny.app.util;

public interface StringCallback {

    void onValue(String value);
}
