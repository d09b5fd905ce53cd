/*
 * Callback that ignores the success flag and always calls m_2.v().
 */
package com.dorteno.app.ui.bookdetail

import com.facebook.appevents.m_2

class DeleteResultHandler : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        m_2.v()
    }
}
