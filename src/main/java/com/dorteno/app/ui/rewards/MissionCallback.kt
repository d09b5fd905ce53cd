package com.dorteno.app.ui.rewards

import app.result.ComponentResource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts a lambda to the RxJava Function and Consumer interfaces; kind chooses which helper
 * handles the value.
 */
internal class MissionCallback(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Function<Any?, Any?>,
    Consumer<Any?> {

    /**
     * Kinds 13, 16, 19 and 23 must return a SingleSource for flatMapSingle. Any unlisted kind must
     * return a ComponentResource, or the cast throws ClassCastException.
     */
    override fun apply(t: Any?): Any? =
        when (kind) {
            0 -> {
                MissionViewModelAddCheckInActionDisposable1.applyFunction(
                    function,
                    t
                )
            }
            1 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1.applyFunction(
                    function,
                    t
                )
            }
            2 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1.mapToSingle(
                    function,
                    t
                )
            }
            3 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1_2.applyFunction(
                    function,
                    t
                )
            }
            6 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1_2.mapToSingle(
                    function,
                    t
                )
            }
            7 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1_2.applyResult(
                    function,
                    t
                )
            }
            9 -> {
                MissionViewModelAddFinishMissionActionFinishMissionAction1.applyFunction(function, t)
            }

            10 -> {
                MissionViewModelAddMissionActionDisposable1.applyFunction(function, t)
            }

            11 -> {
                MissionViewModelAddMissionActionDisposable1.mapToSingle(function, t)
            }
            12 -> {
                MissionViewModelAddMissionActionDisposable1.applyResult(function, t)
            }
            13 -> function(t) as SingleSource<*>
            16 -> function(t) as SingleSource<*>
            19 -> function(t) as SingleSource<*>
            23 -> function(t) as SingleSource<*>
            else -> function(t) as ComponentResource
        }

    /**
     * Kinds 4, 5 and 8 go to helpers. Every other kind just invokes the lambda and drops its
     * result.
     */
    override fun accept(t: Any?) {
        when (kind) {
            4 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1_2.consumeValue(
                    function,
                    t
                )
            }
            5 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1_2.consumeEvent(
                    function,
                    t
                )
            }
            8 -> {
                MissionViewModelAddFinishClaimMissionActionFinishMissionAction1_2_2.acceptValue(
                    function,
                    t
                )
            }
            else -> function(t)
        }
    }
}
