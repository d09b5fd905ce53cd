/*
 * Combines two MessageResult values into one for the book history workers, chosen by mode: 0 uses
 * the pull worker's merge, and any other value uses the push worker's merge. Both arguments must
 * be MessageResult or the cast throws.
 */
package group.deny.app.data.worker;

import app.model.MessageResult;

import ud.ErrorMapper;

public final class BookHistorySyncFunction implements ErrorMapper {
    public final int mode;

    public BookHistorySyncFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {

        switch (this.mode) {

            case 0: {
                return BookHistoryPullWorker$doWork$2.merge(
                        (MessageResult) obj,
                        (MessageResult) obj2
                );
            }

            default: {
                return BookHistoryPushWorker$doWork$2.merge(
                        (MessageResult) obj,
                        (MessageResult) obj2
                );
            }
        }
    }
}
