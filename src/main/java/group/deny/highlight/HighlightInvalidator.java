/*
 * Calls the owning Highlight's refresh when run as a Runnable. Mode 0 first calls
 * System.out.getClass(), and any other mode refreshes at once. The view argument is not kept.
 */
package group.deny.highlight;

import android.view.View;

public final class HighlightInvalidator implements Runnable {
    public final int mode;
    public final Highlight owner;

    public HighlightInvalidator(View view, Highlight owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {

            case 0: {
                System.out.getClass();
                this.owner.refresh();
                return;
            }

            default: {
                this.owner.refresh();
                return;
            }
        }
    }
}
