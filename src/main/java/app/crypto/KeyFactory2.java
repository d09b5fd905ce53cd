package app.crypto;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import app.privatekey.EncodedPrivateKey;
import app.publickey.EncodedPublicKey;

public interface KeyFactory2 {
    /**
     * Encoding problems in the given key structure surface as IOException.
     */
    PublicKey generatePublicKey(EncodedPublicKey keyInfo) throws IOException;

    PrivateKey generatePrivateKey(EncodedPrivateKey keyInfo) throws IOException;
}
