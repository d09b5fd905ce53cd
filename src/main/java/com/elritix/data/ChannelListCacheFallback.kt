package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel

class ChannelListCacheFallback(
    private val channel: DiscoverChannelListModel?,
    private val refresh: Boolean,
    private val emitter: io.reactivex.FlowableEmitter<DiscoverChannelListModel?>
) :
    (Throwable) -> Unit {

    /**
     * With refresh off, the cached channel is emitted if present and the stream completes; only a
     * refresh with no cache fails.
     */
    override fun invoke(throwable: Throwable) {
        if (channel != null || !refresh) {
            if (channel != null) emitter.onNext(channel)
            emitter.onComplete()
        } else {
            emitter.onError(throwable)
        }
    }
}
