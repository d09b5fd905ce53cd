package group.deny.app.reader;

/**
 * Declares no methods; implementers take on no obligations.
 */
public interface ReaderCallback {
}
