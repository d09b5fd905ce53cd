/*
 * Final subclass of LineEnvConfig that adds no members or overrides.
 */
package app.line;

import com.linecorp.linesdk.api.LineEnvConfig;

public final class EnvConfig extends LineEnvConfig {

}
