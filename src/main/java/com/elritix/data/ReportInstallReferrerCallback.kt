package com.elritix.data

import com.elritix.common.network.model.MessageModel

/**
 * The repository is only a constructor argument, and no state is captured.
 */
internal class ReportInstallReferrerCallback(repository: TrackingDataRepository) : (MessageModel) -> Unit {
    // The repository reference is not kept, so this always fails
    override fun invoke(it: MessageModel) {
        throw NullPointerException()
    }
}
