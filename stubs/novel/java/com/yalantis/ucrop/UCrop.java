// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the calls the app makes.
// It has no crop screen: start() copies the source image to the destination unchanged and hands
// the destination to the fragment's onActivityResult as a finished crop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each withAspectRatio, withMaxResultSize and withOptions call, and each Options setter, ignores
 * its argument here. uCrop stores these settings in its crop intent; here the destination keeps
 * the source's size, format and quality.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    /**
     * Unlike uCrop, this runs synchronously and calls onActivityResult itself rather than starting
     * the crop activity for a result. Its error answer carries no error extra.
     */
    public void start(Context context, Fragment fragment) {
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(new File(destination.getPath()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            fragment.onActivityResult(REQUEST_CROP, RESULT_ERROR, new Intent());
            return;
        }
        fragment.onActivityResult(REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(EXTRA_OUTPUT_URI, destination));
    }

    public static class Options {
        public void setCompressionFormat(Bitmap.CompressFormat format) {
        }

        public void setCompressionQuality(int quality) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void withAspectRatio(float x, float y) {
        }

        public void withMaxResultSize(int width, int height) {
        }

        public void setToolbarTitle(String title) {
        }

        public void setHideBottomControls(boolean hide) {
        }
    }
}
