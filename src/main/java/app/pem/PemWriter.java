/*
 * Writes a PemObject as text: a BEGIN line with its type, the encoded content split into lines as
 * long as lineBuffer, and a matching END line. A non-empty header list never reaches the body,
 * because the guard's result is thrown.
 */
package app.pem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import app.dialog2.TaskWrapper;
import app.hex.HexCodecs;

import org.spongycastle.util.encoders.EncoderException;

import guard.IteratorGuard;

public final class PemWriter extends BufferedWriter {
    public final void writeObject(PemObject pemObject) throws IOException {

        String type = pemObject.type;

        write("-----BEGIN " + type + "-----");

        newLine();

        List pemHeaders = pemObject.headers;

        if (!pemHeaders.isEmpty()) {
            // Writing headers is not supported.
            Iterator hdrIt = pemHeaders.iterator();
            if (hdrIt.hasNext()) {
                throw IteratorGuard.unexpected(hdrIt);
            }

            newLine();
        }

        TaskWrapper taskWrapper = HexCodecs.CODEC;
        byte[] content = pemObject.content;
        // Example: 10 content bytes give ((10 + 2) / 3) * 4 = 16 characters, which is used only as
        // the stream's starting capacity.
        int b64Size = ((content.length + 2) / 3) * 4;
        ByteArrayOutputStream encStream = new ByteArrayOutputStream(b64Size);

        try {
            HexCodecs.CODEC.encodeBase64(content, 0, content.length, encStream);
        } catch (Exception e) {
            throw new EncoderException("exception encoding base64 string: " + e.getMessage(), e);
        }

        byte[] encBuf = encStream.toByteArray();

        // Writes the encoded bytes in lines of lineBuffer.length characters.
        for (int i = 0; i < encBuf.length; i += lineBuffer.length) {
            int index = 0;

            while (index != lineBuffer.length) {
                if ((i + index) >= encBuf.length) {
                    break;
                }

                lineBuffer[index] = (char)encBuf[i + index];
                index++;
            }

            write(lineBuffer, 0, index);

            newLine();
        }

        write("-----END " + type + "-----");

        newLine();
    }

    public PemWriter(Writer out) {
        super(out);
    }

    /**
     * Must hold at least one slot before non-empty content is written, since its length is both
     * the line width and the outer loop's step; with 64 slots, 100 encoded characters become lines
     * of 64 and 36.
     */
    public char[] lineBuffer;
}
