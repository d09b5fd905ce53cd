package com.dorteno.app.ui.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorteno.app.NovelTests.settle
import group.deny.goodbook.injection.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Steps the wallet, payment, record and rewards tests share. */
object PayTests {
    /** The stand-in's account with coins, vouchers, past top-ups and an unlocked chapter (store.json). */
    const val PATRON = "patron@example.com"

    /** Signs in through the app's login repository and waits until the session is in use. */
    fun signIn(email: String = PATRON, password: String = "secret456") {
        AppComponents.createWalletRepository().emailLogin(email, password).blockingGet()
        check(settle { AppComponents.getUserId() > 0 }) { "the app did not take up the session of $email" }
    }

    /** The first view below [root] that shows [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Runs [retry] (the error view's, after a later page failed) and checks that the first page took the place of [rows]. */
    fun retryReplaces(rows: () -> List<Any?>, retry: () -> Unit) {
        assertTrue(settle { rows().isNotEmpty() })
        val before = rows().toList()
        retry()
        // (an empty later page still on its way may empty the list first)
        assertTrue(settle { rows().isNotEmpty() && (rows().size != before.size || rows()[0] !== before[0]) })
        assertEquals(before.size, rows().size)
    }

    /** The screen [activity] started last, as its class name. */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
