/*
 * Holds one PEM block's type label, header list and content bytes for PemWriter to write.
 */
package app.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemObject {

    public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList<>());

    public String type;

    public List headers;

    public byte[] content;
}
