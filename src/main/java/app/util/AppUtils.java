/*
 * Groups stateless static helpers (precondition checks, array comparison, Parcel date reading,
 * change-aware TextView updates, fatal-error rethrowing and a canonical-path containment test)
 * with overridable drag callbacks and a failure hook that subclasses implement. The static tag
 * field is settable but not read here.
 */
package app.util;

import android.os.Looper;
import android.os.Parcel;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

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

    public static boolean intArraysEqual(int[] arr1, int[] arr2) {
        if (arr1.length != arr2.length) {
            return false;
        }

        boolean isEqual = true;
        // Visits every element without stopping at a mismatch; arrays of different length return
        // false before the loop, and a null array throws.
        for (int i = arr1.length - 1; i >= 0; --i) {
            isEqual &= arr1[i] == arr2[i];
        }
        return isEqual;
    }

    public static Date readDate(Parcel parcel) {
        long date = parcel.readLong();
        // A stored -1 stands for a null date; any other value, such as 0, becomes a Date at that
        // many epoch milliseconds.
        return date != -1 ? new Date(date) : null;
    }

    /**
     * Sets the TextView's text only when the new value differs from the current content;
     * a null value counts as equal to empty text.
     */
    public static void setTextIfChanged(TextView view, String newValue) {
        CharSequence currentValue = view.getText();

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
                // Char-by-char comparison matches content across CharSequence types, so current
                // text "abc" held in a span-carrying sequence still equals the String "abc" and
                // skips the update.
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
     * Rethrows only errors the JVM cannot recover from and returns normally for any other
     * throwable, so callers can go on to handle ordinary exceptions themselves.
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

    static boolean isWithinDirectory(File dir, File target) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before the comparison, so
        // "base/../other" is not mistaken for a child.
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        if (path.equals(base)) {
            return true;
        }
        // The trailing separator stops sibling prefixes matching: with base /a/b, /a/b/x passes
        // but /a/bc/x fails.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    /**
     * Drag callbacks start here: methods with empty or zero-returning bodies are optional
     * overrides, while position, release, capture and clamping hooks must be supplied by
     * subclasses.
     */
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

    public abstract void onFailure(Throwable th);
}
