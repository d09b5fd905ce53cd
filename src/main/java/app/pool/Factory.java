/*
 * Produces objects through create; ResourcePool.createPool takes one alongside its default.
 */
package app.pool;

public interface Factory {
    Object create();
}
