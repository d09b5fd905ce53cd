/*
 * Hands SendGiftDialogAction to startAfterLoginCheck with 665, so the gift dialog opens only
 * through that check.
 */
package com.dorteno.app.ui.bookdetail

import com.dorteno.app.startAfterLoginCheck

class EnsureListenerSendAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.startAfterLoginCheck(665, action = SendGiftDialogAction(fragment))
    }
}
