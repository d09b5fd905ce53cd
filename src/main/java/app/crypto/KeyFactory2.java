/*
 * Declares conversion of ASN.1 public and private key-info structures into Java key objects, with
 * IOException reporting encoding problems.
 */
package app.crypto;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

public interface KeyFactory2 {
    PublicKey generatePublicKey(SubjectPublicKeyInfo keyInfo) throws IOException;

    PrivateKey generatePrivateKey(PrivateKeyInfo keyInfo) throws IOException;
}
