package com.dorteno.app.ads

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/**
 * True when the cached ad is older than 50 minutes or failed to load.
 */
internal object ConsumeAdByPageFilter : (AdSlot) -> Boolean {
    /**
     * elapsedRealtime keeps counting through deep sleep and ignores clock changes; 50 minutes is
     * 3,000,000 ms.
     */
    override fun invoke(it: AdSlot): Boolean =
        SystemClock.elapsedRealtime() - it.loadTime > TimeUnit.MINUTES.toMillis(
            50
        ) || it.state == LoadingState.FAILED
}
