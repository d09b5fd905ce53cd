/*
 * Int-taking function for ReadingAnalysisService whose invoke throws NullPointerException on every
 * call.
 */
package com.dorteno.app.service

import pd.a0_2

internal class ReadingAnalysisServiceActionReportDisposable1(
    private val service: ReadingAnalysisService
) : Function1<Int, a0_2> {
    override fun invoke(it: Int): a0_2 = throw NullPointerException()
}
