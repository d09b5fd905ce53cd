/*
 * The version string is a compile-time constant, so classes that read it copy its value when they
 * are compiled.
 */
package app.version;

public final class BuildInfo {
    public static final String VERSION = "6.2.1";
}
