/*
 * Binds the feedback adapters outside any activity, using only the bare Application, and reads the
 * bound views directly. bindAll creates and binds one holder per item, using the adapter's own
 * view type for each position. That way DetailAdapter's Header, Reply and UserReply rows each get
 * their own layout. The label test instead measures and lays out a real RecyclerView, so the list
 * itself binds its rows. No server is involved.
 */
package com.dorteno.app.ui.feedback

import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.Header
import app.feedback.Reply
import app.feedback.UserReply
import app.model.FeedDetailReply
import app.model.UserFeed
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorteno.app.ui.feedback.detail.DetailAdapter
import com.dorteno.app.ui.feedback.submit.SubmitFeedBackLableAdapter
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A feedback thread shows each row's own images only; the chosen feedback type is the highlighted label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackAdaptersTest {

    /**
     * The RecyclerView exists only so the adapter is attached to a list; its rows are never laid
     * out here. For each index the helper creates a fresh holder of getItemViewType(position),
     * parents it to a throwaway FrameLayout and binds it at that position. The returned views keep
     * item order, so destructuring the result maps one-to-one onto the items.
     */
    private fun <T> bindAll(adapter: BaseQuickAdapter<T, BaseViewHolder>, items: List<T>): List<View> {
        val context = RuntimeEnvironment.getApplication()
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.setList(items)
        return items.indices.map { position ->
            adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(position)).also {
                adapter.onBindViewHolder(it, position)
            }.itemView
        }
    }

    /**
     * Only content and the image list vary between calls; every other argument is the same fixed
     * value.
     */
    private fun feed(content: String, images: List<String>) =
        UserFeed(1, "", content, "", "", 1_700_000_000L, 2, "", images, 0, false)

    @Test
    fun threadRowsShowTheirTextAndOnlyTheirImages() {
        // Three items give three views in order: a header with two images, a reply with none, and
        // a user reply with four.
        val (header, reply, userReply) = bindAll(
            DetailAdapter(),
            listOf(
                Header(feed("app crashes", listOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"))),
                Reply(FeedDetailReply("fixed in next version", "Support", "", 1_700_000_100L, emptyList())),
                UserReply(feed("thanks", List(4) { "http://127.0.0.1/$it.png" }))
            )
        )
        assertEquals("app crashes", header.requireViewById<TextView>(R.id.feedback_detail_content).text.toString())
        // Two image urls make slots 1 and 2 visible and leave slots 3 and 4 gone. Slots are not
        // filled from any other row's images.
        assertEquals(
            listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.feedback_detail_image_1, R.id.feedback_detail_image_2, R.id.feedback_detail_image_3, R.id.feedback_detail_image_4)
                .map { header.requireViewById<View>(it).visibility }
        )
        assertEquals("Support", reply.requireViewById<TextView>(R.id.feedback_detail_nick).text.toString())
        assertEquals(View.GONE, reply.requireViewById<View>(R.id.feedback_reply_image_1).visibility)
        // The user reply's four urls make its fourth slot visible. The reply row's empty image
        // list leaves its first slot gone.
        assertEquals(View.VISIBLE, userReply.requireViewById<View>(R.id.feedback_reply_user_image_4).visibility)
    }

    @Test
    fun selectedTypeLabelIsHighlightedAndLabelsAlternateSides() {
        val context = RuntimeEnvironment.getApplication()
        // selectedPosition is set before the items arrive, so the very first bind already treats
        // position 1 as chosen.
        val adapter = SubmitFeedBackLableAdapter().apply { selectedPosition = 1 }
        // Laid out in a list, so each row knows its adapter position.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.setList(listOf("Bug", "Content", "Payment"))
        // Exact 1080 by 1920 measure and layout make the list create and bind its children, so
        // childCount covers all three labels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val labels = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.submit_feedback_label_name) }
        // Compared as resolved colour ints: position 1 ("Content") gets colorAccent, and positions
        // 0 and 2 get color_A3A1A6.
        assertEquals(
            listOf(R.color.color_A3A1A6, R.color.colorAccent, R.color.color_A3A1A6).map { ContextCompat.getColor(context, it) },
            labels.map { it.currentTextColor }
        )
        // Gravity follows position: 0 and 2 are START and 1 is END, so even rows sit at the start
        // side and odd rows at the end side.
        assertEquals(
            listOf(Gravity.START, Gravity.END, Gravity.START),
            labels.map { (it.layoutParams as FrameLayout.LayoutParams).gravity }
        )
    }
}
