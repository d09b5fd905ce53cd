/*
 * Static set holding the extensions ".js", ".css" and ".html", filled once when the class loads.
 */
package app.web;

import java.util.HashSet;

public abstract class WebFileTypes {
    public static final HashSet<String> EXTENSIONS = new HashSet<>();

    static {
        EXTENSIONS.add(".js");
        EXTENSIONS.add(".css");
        EXTENSIONS.add(".html");
    }
}
