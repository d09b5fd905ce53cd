package com.dorteno.app.ui.rewards

import app.model.BenefitsResult
import app.model.CheckInInfo
import app.result.ComponentError
import app.result.ComponentResource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Only the one-argument apply reads kind. The two-argument form always builds a MissionPage for
 * Single.zip.
 */
class MissionPageMapper(private val kind: Int) : Function<Any?, Any?>, BiFunction<Any?, Any?, Any?> {

    override fun apply(checkIn: Any?, mission: Any?): Any =
        when (kind) { else -> MissionPage(checkIn as CheckInInfo,mission as BenefitsResult) }

    /**
     * Turns a Throwable into an error ComponentResource. Kinds 0 to 4 use per-action mappers; the
     * others use getErrorCode and getErrorDesc with null data.
     */
    override fun apply(t: Any?): Any =
        when (kind) {
            0 -> {
                MissionViewModelAddCheckInActionDisposable1.mapError(t as Throwable)
            }
            1 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1.mapError(t as Throwable)
            }
            2 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1_2.mapError(t as Throwable)
            }
            3 -> {
                MissionViewModelAddFinishMissionActionFinishMissionAction1.mapError(t as Throwable)
            }

            4 -> {
                MissionViewModelAddMissionActionDisposable1.mapError(t as Throwable)
            }
            else -> {
                ComponentResource(ComponentError(getErrorCode(t as Throwable),getErrorDesc(
                    t
                )),null)
            }
        }
}
