/*
 * Maps any shield id list to true, ignoring its contents.
 */
package com.dorteno.app.ui.reader

object ShieldTrueMapper : (List<Int>) -> Boolean {
    override fun invoke(ids: List<Int>) = true
}
