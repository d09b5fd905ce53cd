/*
 * Exposes one shared TaskWrapper instance through the static CODEC field.
 */
package app.hex;

import app.dialog2.TaskWrapper;

public abstract class HexCodecs {
    public static final TaskWrapper CODEC = new TaskWrapper(8);
}
