// Members cut from AppUtils (verbatim): Play services, Firebase and zip-extraction internals merged under
// the same scrambled name, which nothing in the project calls (the project reads only AppUtils.tag).
// Kept out of the build (build/pending.txt).
package app.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import app.vellerio.ReadingReportDao;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.internal.y_2;
import com.google.firebase.b_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

abstract class AppUtilsLibraryParts {
    public static o_2 createListenerHolder(Looper looper, Object obj, String str) {
        y_2.j(obj, "Listener must not be null");
        y_2.j(looper, "Looper must not be null");
        y_2.j(str, "Listener type must not be null");
        return new o_2(looper, obj, str);
    }

    /**
     * Writes one entry of zipFile to the path str under directory file and returns true on
     * success. The directory check comes first, so a name that AppUtils.isWithinDirectory rejects
     * throws IOException before anything is recorded or created.
     */
    public static boolean unzipEntry(File file, ArrayList arrayList, ZipFile zipFile, ZipEntry zipEntry, String str) throws IOException {
        File file2 = new File(file, str);
        if (!AppUtils.isWithinDirectory(file, file2)) {
            throw new IOException("Entry is outside of the target dir: " + str);
        }
        // The file is recorded before it is created, so arrayList keeps it even when the later
        // mkdirs or copy returns false or throws.
        arrayList.add(file2);
        if (zipEntry.isDirectory()) {
            // For a directory entry, an existing path yields whether it is a directory, so a plain
            // file there gives false; otherwise the mkdirs result is returned.
            return file2.exists() ? file2.isDirectory() : file2.mkdirs();
        }
        // When b_2.g returns false for the target, nothing is written and false is returned.
        if (!b_2.g(file2)) {
            return false;
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
            byte[] b = new byte[8192];
            while (true) {
                // Only readCount bytes are written, so a short last read never copies stale bytes
                // left in the 8192-byte buffer.
                int readCount = bufferedInputStream.read(b);
                if (readCount == -1) {
                    break;
                }
                bufferedOutputStream.write(b, 0, readCount);
            }
        } catch (Throwable th) {
            // Either stream may still be null here, because opening the entry or the output file
            // can fail first.
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
            throw th;
        }
        bufferedInputStream.close();
        // Closing the buffered output flushes its remaining bytes into file2.
        bufferedOutputStream.close();
        return true;
    }

    public abstract void onEvent(ReadingReportDao onReadingReport);

}
