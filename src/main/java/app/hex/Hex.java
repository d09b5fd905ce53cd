/*
 * Converts between bytes and hexadecimal text. Decoding delegates to the shared MultiHelper, while
 * encoding emits two entries from that helper's payload table per input byte. Any failure is
 * rewrapped in the library's DecoderException or EncoderException with the original cause kept.
 */
package app.hex;

import java.io.ByteArrayOutputStream;

import app.util.codec.MultiHelper;

import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.EncoderException;

public abstract class Hex {
    public static final MultiHelper HEX_ENCODER = new MultiHelper(10);

    public static byte[] decode(String str) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            HEX_ENCODER.decode(str, bOut);
        } catch (Exception e) {
            throw new DecoderException("exception decoding Hex string: " + e.getMessage(), e);
        }
        return bOut.toByteArray();
    }

    public static byte[] encode(byte[] data, int off, int length) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            // Reads data[off] through data[off + length - 1]; a zero length returns an empty
            // array.
            for (int i = off; i < off + length; i++) {
                // Masking turns a signed byte into 0 to 255; byte -1 becomes 255, so both nibbles
                // are 15.
                int v = data[i] & 255;
                bOut.write(((byte[]) HEX_ENCODER.payload)[v >>> 4]);
                bOut.write(((byte[]) HEX_ENCODER.payload)[v & 15]);
            }
        } catch (Exception e) {
            throw new EncoderException("exception encoding Hex string: " + e.getMessage(), e);
        }
        return bOut.toByteArray();
    }
}
