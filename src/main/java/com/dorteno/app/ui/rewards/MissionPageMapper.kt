/*
 * Serves as both Rx callbacks of the mission-page load. The two-argument apply joins check-in and
 * benefits results into a MissionPage. The one-argument apply turns a failure into an error
 * resource. Each when has only an else branch, so kind changes nothing.
 */
package com.dorteno.app.ui.rewards

import app.model.BenefitsResult
import app.model.CheckInInfo
import app.result.ComponentError
import app.result.ComponentResource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import util.FunctionInvoker

class MissionPageMapper(private val kind: Int) : Function<Any?, Any?>, BiFunction<Any?, Any?, Any?> {

    /**
     * Argument order matters: the first must be CheckInInfo and the second BenefitsResult, or the
     * casts throw.
     */
    override fun apply(checkIn: Any, mission: Any): Any =
        when (kind) { else -> MissionPage(checkIn as CheckInInfo,mission as BenefitsResult) }

    /**
     * Turns a Throwable into an error ComponentResource with the error's code and description and
     * null data.
     */
    override fun apply(t: Any): Any =
        when (kind) {
            else -> {
                ComponentResource(ComponentError(FunctionInvoker.errorCode(t as Throwable, t), FunctionInvoker.errorDesc(
                    t, "desc"
                )),null)
            }
        }
}
