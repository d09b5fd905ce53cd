package com.dorteno.app.service

import pd.n_2
import pd.p_2

internal object ReadingAnalysisServiceActionReportDisposable2 : Function1<n_2, p_2> {

    override fun invoke(attempts: n_2): p_2 {
        // Pairs each failure with its attempt number (1..3); each pair waits that many seconds
        return attempts.zipWith(n_2.range(1, 2 + 1)) {
                // The error is discarded. Only the attempt number moves on to set the wait.
                e: Throwable, i: Int ->
            i
        }.flatMap(ReadingAnalysisServiceActionReportDisposable22)
    }
}
