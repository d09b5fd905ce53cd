package app.vellerio;

import nb.Book;

/**
 * Reads and stores book rows keyed by book id.
 */
public abstract class AdConfigDao {

    public abstract Book getBook(int bookId);

    public abstract void saveBook(Book book);

}
