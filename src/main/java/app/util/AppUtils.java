package app.util;

import android.os.Looper;
import android.os.Parcel;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.vellerio.ReadingReportDao;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.internal.y_2;
import com.google.firebase.b_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class AppUtils {
    public static String tag;

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static o_2 createListenerHolder(Looper looper, Object obj, String str) {
        y_2.j(obj, "Listener must not be null");
        y_2.j(looper, "Looper must not be null");
        y_2.j(str, "Listener type must not be null");
        return new o_2(looper, obj, str);
    }

    /**
     * Does not stop at the first mismatch and visits every element. Null arrays throw
     * NullPointerException.
     */
    public static boolean intArraysEqual(int[] arr1, int[] arr2) {
        if (arr1.length != arr2.length) {
            return false;
        }

        boolean isEqual = true;
        for (int i = arr1.length - 1; i >= 0; --i) {
            isEqual &= arr1[i] == arr2[i];
        }
        return isEqual;
    }

    /**
     * -1 is the null marker, so a Date of exactly -1 ms comes back as null.
     */
    public static Date readDate(Parcel parcel) {
        long date = parcel.readLong();
        return date != -1 ? new Date(date) : null;
    }

    /**
     * Sets the TextView's text only when the new value differs from the current content;
     * a null value counts as equal to empty text.
     */
    public static void setTextIfChanged(TextView view, String newValue) {
        CharSequence currentValue = view.getText();

        // Same object, or null against empty text, needs no update.
        if (newValue == currentValue || (newValue == null && currentValue.length() == 0)) {
            return;
        }
        if ((Object) newValue instanceof Spanned) {
            if (newValue.equals(currentValue)) {
                return;
            }
        } else if ((newValue == null) == (currentValue == null)) {
            if (newValue == null) {
                return;
            }
            int newLength = newValue.length();
            if (newLength == currentValue.length()) {
                boolean same = true;
                for (int i = 0; i < newLength; i++) {
                    if (newValue.charAt(i) != currentValue.charAt(i)) {
                        same = false;
                        break;
                    }
                }
                if (same) {
                    return;
                }
            }
        }
        view.setText(newValue);
    }

    /**
     * Rethrows only these fatal errors and returns normally for any other Throwable.
     */
    public static void rethrowFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw ((VirtualMachineError) t);
        } else if (t instanceof ThreadDeath) {
            throw ((ThreadDeath) t);
        } else if (t instanceof LinkageError) {
            throw ((LinkageError) t);
        }
    }

    /**
     * Returns false if the target cannot be prepared. An entry name such as "../x" resolving
     * outside file throws IOException before anything is created.
     */
    public static boolean unzipEntry(File file, ArrayList arrayList, ZipFile zipFile, ZipEntry zipEntry, String str) throws IOException {
        File file2 = new File(file, str);
        if (!isWithinDirectory(file, file2)) {
            throw new IOException("Entry is outside of the target dir: " + str);
        }
        // Added before any write, so the list also holds paths whose extraction later fails.
        arrayList.add(file2);
        if (zipEntry.isDirectory()) {
            // A directory entry succeeds if the path already is a directory or mkdirs creates it.
            return file2.exists() ? file2.isDirectory() : file2.mkdirs();
        }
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
                int readCount = bufferedInputStream.read(b);
                if (readCount == -1) {
                    break;
                }
                bufferedOutputStream.write(b, 0, readCount);
            }
        } catch (Throwable th) {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
            throw th;
        }
        bufferedInputStream.close();
        bufferedOutputStream.close();
        return true;
    }

    /**
     * Canonical paths resolve ".." and symlinks. The added separator keeps "/data/app2" from
     * matching base "/data/app". The base itself counts as inside.
     */
    private static boolean isWithinDirectory(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        if (path.equals(base)) {
            return true;
        }
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    public void onViewDragStateChanged(int i) {
    }

    public abstract void onViewPositionChanged(View view, int i, int i2);

    public void onViewCaptured(int i, View view) {
    }

    public abstract void onViewReleased(View view, float f, float f2);

    public void onEdgeDragStarted(int i, int i2) {
    }

    public void onIdle() {
    }

    public abstract boolean tryCaptureView(int i, View view);

    public abstract int clampViewPositionHorizontal(int i, View view);

    public abstract int clampViewPositionVertical(int i, View view);

    public int getViewHorizontalDragRange(View view) {
        return 0;
    }

    public int getViewVerticalDragRange(View view) {
        return 0;
    }

    public abstract void onEvent(ReadingReportDao onReadingReport);

    public abstract void onFailure(Throwable th);
}
