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
     * Both modes render the bitmap into the view's current target, area and config in the same
     * way.
     */
    public void onBitmapReady(Bitmap bitmap) {
        switch (this.mode) {

            case 0: {
                BookPageView2 view2 = this.view;
                view2.pageRenderer.render(view2.renderTarget, bitmap, view2.renderArea, view2.renderConfig);
                return;
            }

            default: {
                BookPageView2 view22 = this.view;
                view22.pageRenderer.render(view22.renderTarget, bitmap, view22.renderArea, view22.renderConfig);
                return;
            }
        }
    }
}
