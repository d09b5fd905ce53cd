/*
 * Stores and reads ByteSource values by AttributeKey, and lists the keys held as an Enumeration.
 */
package app.session;

import attribute.ByteSource;
import attribute.AttributeKey;

import java.util.Enumeration;

public interface AttributeBag {
    ByteSource getBagAttribute(AttributeKey aSN1ObjectIdentifier);

    Enumeration getBagAttributeKeys();

    void setBagAttribute(AttributeKey aSN1ObjectIdentifier, ByteSource aSN1Encodable);
}
