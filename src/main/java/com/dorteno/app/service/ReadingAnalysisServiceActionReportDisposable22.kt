package com.dorteno.app.service

import java.util.concurrent.TimeUnit
import pd.n_2
import pd.p_2

internal object ReadingAnalysisServiceActionReportDisposable22 : Function1<Number, p_2> {
    override fun invoke(time: Number): p_2 {
        // toInt truncates fractional values, so 2.7 becomes 2 seconds.
        return n_2.g(time.toInt(), TimeUnit.SECONDS)
    }
}
