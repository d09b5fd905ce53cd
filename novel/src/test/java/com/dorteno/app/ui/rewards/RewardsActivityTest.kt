package com.dorteno.app.ui.rewards

import android.view.View
import com.dorteno.app.NovelTests
import com.dorteno.app.NovelTests.settle
import com.dorteno.app.ui.payment.PayTests.PATRON
import com.dorteno.app.ui.payment.PayTests.signIn
import com.dorteno.app.ui.payment.PayTests.viewWithText
import com.facebook.appevents.m_2
import dmw.comicworld.app.R
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.NovelServer
import start.AppRunner
import java.time.LocalDate

/**
 * The rewards page the user tab's rewards entry opens: the stand-in's check-in week and tasks; the
 * user checks in on today's card and claims the reward of a finished task (no ads are filled).
 */
@RunWith(AppRunner::class)
class RewardsActivityTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun checkInAndClaimAFinishedTask() {
        signIn()
        // The library task is done (as the app reports a finished task), so its reward waits.
        AppComponents.createOrderRepository().finishBenefits(21).blockingGet()
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, m_2.f(RuntimeEnvironment.getApplication())).setup().get()
        val root = { rewards.window.decorView }
        assertTrue(settle { viewWithText(root(), "Claim") != null && viewWithText(root(), "Read for 10 minutes") != null })

        // Today is the fourth day of the week the stand-in sends (three days either side).
        rewards.findViewById<View>(R.id.day_four)!!.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "Checked in" })
        // the success dialog gives today's vouchers, as the check-in week the stand-in sent names them
        val success = rewards.supportFragmentManager.fragments.filterIsInstance<checkin.CheckInSuccessDialogFragment>().single()
        assertTrue(settle { "+ 25" in NovelTests.texts(success.requireDialog().window!!.decorView) })
        assertEquals(LocalDate.now().toString(), server.account(PATRON)["check_in_day"])
        // A second check-in the same day (a tap before the page shows it): the server's refusal is told.
        (rewards.supportFragmentManager.fragments.single { it is RewardsFragment } as RewardsFragment).viewModel.checkIn()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "already checked in today" })

        val task = viewWithText(root(), "Add a book to your library")!!.parent as View
        task.findViewById<View>(R.id.mission_daily_button)!!.performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "Success" })
        assertEquals(listOf(21), server.account(PATRON)["benefits_received"])
    }
}
