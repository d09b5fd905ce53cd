package com.dorteno.app.ui.settings.email.bindemail

import dmw.comicworld.app.R
import group.deny.app.util.AppUtils
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to the Rx consumer and function interfaces;
// any other id holds the fragment and reports a successful binding.
class Function1Bridge(val invokeClass: Any, val id: Int) :
    Consumer<Any?>,
    Function<Any, SingleSource<*>> {
    /**
     * Ids 0–15 must wrap a (Any?) -> Unit. Any other id must wrap the fragment, or the cast throws
     * ClassCastException.
     */
    override fun accept(p0: Any?) {
        when (id) {
            0 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            1 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            2 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            3 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            4 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            5 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            6 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            7 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            8 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            9 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            10 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            11 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            12 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            13 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            14 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            15 -> (invokeClass as (Any?) -> Unit).invoke(p0)
            else -> {
                val fragment = invokeClass as BindEmailOrForgotPwdFragment
                AppUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_bind_success))
                fragment.requireActivity().finish()
            }
        }
    }

    /**
     * Ignores id. invokeClass must be a one-argument function whose result is a SingleSource, or a
     * cast fails.
     */
    override fun apply(p0: Any): SingleSource<*> {
        return (invokeClass as (Any) -> Any?).invoke(p0) as SingleSource<*>
    }

}
