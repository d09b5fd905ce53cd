/*
 * Declares one method that supplies a value typed only as Object.
 */
package app.provider;

public interface ValueProvider {
  Object getValue();
}
