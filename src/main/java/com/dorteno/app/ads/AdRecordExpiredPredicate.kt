package com.dorteno.app.ads

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * Whether an ad record is older than 50 minutes or failed to load.
 */
internal object AdRecordExpiredPredicate : (AdRecord) -> Boolean {
    /**
     * loadTime must come from elapsedRealtime too. The 50-minute limit is 3,000,000 ms.
     */
    override fun invoke(record: AdRecord): Boolean {
        return SystemClock.elapsedRealtime() - record.loadTime > TimeUnit.MINUTES.toMillis(50)
                || record.state == LoadingState.FAILED
    }
}
