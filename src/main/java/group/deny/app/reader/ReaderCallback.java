package group.deny.app.reader;

/**
 * Told by the page view of the page shown and of a chapter that became current.
 */
public interface ReaderCallback {
    void onPageProgress(int position, int total, int chapterId);

    void onChapterLoaded(int chapterId);
}
