/*
 * Binds three record adapters to fixed lists and reads the resulting rows, with no server or
 * sign-in, under a plain Application. bindAll attaches the adapter to a RecyclerView and gives it
 * the items. It then creates and binds one holder per position by hand, so every row exists
 * whether or not a layout pass would show it. The tests compare each row's amount text and the
 * visibility of its detail or amount views.
 */
package com.dorteno.app.ui.subscribe

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorteno.app.ui.payment.log.PaymentOrderAdapter
import com.dorteno.app.ui.subscribe.chaptersub.ChapterSubscribeAdapter
import com.dorteno.app.ui.subscribe.record.SubscribeRecordAdapter
import dmw.comicworld.app.R
import model.ChapterSubscribeRecord
import model.PaymentItem
import model.SubscribeRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The unlock and payment logs show only the amounts paid, and the detail buttons only where there is a detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordAdaptersTest {

    /**
     * Holders are made directly, one per item in list order, so rows[i] is the view bound for
     * items[i].
     */
    private fun <T> bindAll(adapter: BaseQuickAdapter<T, BaseViewHolder>, items: List<T>): List<View> {
        val context = RuntimeEnvironment.getApplication()
        // The RecyclerView is never laid out or returned; the rows come only from the manual
        // binding below.
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.setList(items)
        return items.indices.map { position ->
            adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(position)).also {
                adapter.onBindViewHolder(it, position)
            }.itemView
        }
    }

    /**
     * Throws a NullPointerException when the row lacks the id, rather than returning empty text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun chapterRecordsShowPaidAmountsAndBatchButtonOnlyForBatches() {
        // The fourth and fifth arguments are the amounts. 30 and 0 give "30 coins", 0 and 12 give
        // "12 vouchers", and both non-zero join as "30 coins + 12 vouchers". Only the third record
        // ends in true, and only its detail button shows.
        val rows = bindAll(
            ChapterSubscribeAdapter(),
            listOf(
                ChapterSubscribeRecord(7, 0, "Coins only", 30, 0, 1_700_000_000L, false),
                ChapterSubscribeRecord(7, 0, "Vouchers only", 0, 12, 1_700_000_000L, false),
                ChapterSubscribeRecord(7, 5, "Both", 30, 12, 1_700_000_000L, true)
            )
        )
        assertEquals(listOf("30 coins", "12 vouchers", "30 coins + 12 vouchers"), rows.map { it.text(R.id.item_chapter_record_count) })
        assertEquals(
            listOf(View.GONE, View.GONE, View.VISIBLE),
            rows.map { it.findViewById<View>(R.id.item_chapter_record_detail)!!.visibility }
        )
    }

    @Test
    fun paymentLogHidesZeroCoinsAndVouchers() {
        // The first item has 100 coins and 0 vouchers, so its voucher view is hidden. The second
        // has 0 coins and 20 vouchers, so its coin view is hidden.
        val rows = bindAll(
            PaymentOrderAdapter(),
            listOf(PaymentItem("Coins", 100, 0, 4.99f, "USD", 1_700_000_000L), PaymentItem("Vouchers", 0, 20, 0.99f, "USD", 1_700_000_000L))
        )
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.item_payment_coin)!!.visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.payment_vouchers)!!.visibility })
        // The expected price is built with String.format in the default locale, giving US$4.99
        // under an English locale, so the check follows the locale the run uses.
        assertEquals(String.format("US$%.2f", 4.99f), rows[0].text(R.id.item_payment_cny))
    }

    @Test
    fun unlockRecordsOfAWholeBookHaveNoChapterDetail() {
        // The fifth argument marks a whole-book unlock. true gives "Whole book" and no detail
        // button. false with 3 as the sixth argument gives "Chapters unlocked: 3" and a visible
        // detail. The amounts come from the seventh (500 coins) and eighth (40 vouchers)
        // arguments.
        val rows = bindAll(
            SubscribeRecordAdapter(),
            listOf(
                SubscribeRecord(1, "Whole", null, 0, true, 0, 500, 0, 1_700_000_000L),
                SubscribeRecord(2, "Chapters", null, 0, false, 3, 0, 40, 1_700_000_000L)
            )
        )
        assertEquals(listOf("Whole book", "Chapters unlocked: 3"), rows.map { it.text(R.id.item_subscribe_unlocked_chapter) })
        assertEquals(listOf("500 coins", "40 vouchers"), rows.map { it.text(R.id.item_subscribe_record_count) })
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.item_subscribe_record_detail)!!.visibility })
    }
}
