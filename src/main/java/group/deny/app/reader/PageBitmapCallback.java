/*
 * Draws a book's cover into a bitmap for a BookPageView2 by passing the view's page background,
 * cover bitmap and layout to the view's cover renderer.
 */
package group.deny.app.reader;

import android.graphics.Bitmap;

public final class PageBitmapCallback {
    public final int mode;
    public final BookPageView2 view;

    public PageBitmapCallback(BookPageView2 view2, int mode) {
        this.mode = mode;
        this.view = view2;
    }

    /**
     * Both modes draw the book's cover page into the bitmap in the same way.
     */
    public void onBitmapReady(Bitmap bitmap) {
        switch (this.mode) {

            case 0: {
                BookPageView2 view2 = this.view;
                drawCover(view2, bitmap);
                return;
            }

            default: {
                BookPageView2 view22 = this.view;
                drawCover(view22, bitmap);
                return;
            }
        }
    }

    /**
     * Draws nothing when the view has no cover renderer or no page background, so the bitmap is
     * left as it was.
     */
    private static void drawCover(BookPageView2 view, Bitmap bitmap) {
        BookCoverRenderer renderer = view.getCoverRenderer();
        if (renderer != null && view.getPageBackground() != null) {
            renderer.drawCover(view.getPageBackground(), bitmap, view.getCoverBitmap(), view.getLayout());
        }
    }
}
