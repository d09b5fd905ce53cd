/*
 * Adapts a target object to both RxJava Function and Consumer, with kind deciding how target is
 * cast and called. apply() calls it as a function returning String for kind 0, or
 * ComponentResource otherwise. accept() calls it as a Unit function for kinds 1 and 3 to 7, and
 * otherwise treats it as SettingsFragment.
 */
package com.dorteno.app.ui.settings

import com.dorteno.app.ui.login.LoginActivity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.result.ComponentResource

internal class FunctionConsumerAdapter(
    private val target: Any,
    private val kind: Int
) : Consumer<Any>, Function<Any, Any> {

    override fun apply(t: Any): Any {
        val out: Any
        when (kind) {
            0 -> {
                out = (target as (Any) -> String)(t)
            }
            else -> {
                out = (target as (Any) -> ComponentResource<*>)(t)
            }
        }
        return out
    }

    override fun accept(t: Any) {
        when (kind) {
            1,3, 4, 5, 6, 7 -> {
                (target as (Any) -> Unit)(t)
            }
            else -> {
                // For kinds such as 0 or 2, accept goes back and then opens LoginActivity; a
                // target of another type throws ClassCastException here.
                val settingsFragment = target as SettingsFragment
                settingsFragment.activity?.onBackPressed()
                settingsFragment.startActivity(LoginActivity.newIntent(settingsFragment.requireContext()))
            }
        }
    }
}
