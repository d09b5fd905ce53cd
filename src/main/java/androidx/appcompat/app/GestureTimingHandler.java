package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import group.deny.app.reader.GestureHandler;

/**
 * The timing handler of the reader page's gesture detector ([GestureHandler], selector 2), on the
 * main thread: message 1 shows the press, message 2 starts a long press, message 3 confirms a
 * single tap, which the page, having no double-tap listener, does not act on.
 */
public final class GestureTimingHandler extends Handler {
    private final GestureHandler detector;

    public GestureTimingHandler(GestureHandler detector, int selector) {
        super(Looper.getMainLooper());
        this.detector = detector;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                detector.listener.onShowPress(detector.currentDownEvent);
                break;
            case 2:
                removeMessages(3);
                detector.deferConfirm = false;
                detector.inLongPress = true;
                detector.listener.onLongPress(detector.currentDownEvent);
                break;
            case 3:
                break;
            default:
                throw new RuntimeException("Unknown message " + msg);
        }
    }
}
