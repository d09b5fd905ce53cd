package group.deny.app.reader;

/**
 * Told by the page view when the reader moves past the ends of the current chapter or taps to
 * unlock it.
 */
public interface ReaderObserver {
    void onNextChapter();

    void onPrevChapter();

    void unlockChapter();
}
