/*
 * Checks with Robolectric that the load-more scroll listener calls fetchMoreData once the rows
 * near the end are visible, only once while that load is pending, and never after hasMoreData is
 * cleared. The list helper builds a real RecyclerView and measures and lays it out, so the
 * LinearLayoutManager reports real visible positions. Each test subclasses the listener to count
 * fetches and calls onScrolled directly. The listener keeps its loading and has-more flags between
 * calls, so the order of the calls and flag changes is what each assertion depends on.
 */
package com.dorteno.app.ui.home.model_helpers

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadMoreRecyclerViewScrollListenerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a list of count rows, each 100 px tall, in a 1000 by 1000 view, so ten rows fit and
     * the last visible position is 9 whenever count is 10 or more.
     */
    private fun list(count: Int): Pair<RecyclerView, LinearLayoutManager> {
        val recyclerView = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    // A fixed row height keeps the number of visible rows predictable.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}

            // Binding does nothing, because only the row count and row size matter here.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = count
        }
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        // Without this layout pass no child views are attached, and the layout manager has no
        // visible row to report.
        recyclerView.layout(0, 0, 1000, 1000)
        return recyclerView to layoutManager
    }

    @Test
    fun nearTheEndFetchesOncePerPageAndNeverWithoutMoreData() {
        val (recyclerView, layoutManager) = list(10)
        var fetches = 0
        // The anonymous subclass only counts calls, so fetches equals the number of pages
        // requested.
        val listener = object : LoadMoreRecyclerViewScrollListener(layoutManager) {
            override fun fetchMoreData() {
                fetches++
            }
        }

        // Last visible 9 + threshold 5 passes the 10 items: the next page is fetched.
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(1, fetches)
        // Still loading with the same item count: no second fetch.
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(1, fetches)

        // The page came back without new items; clearing the flag lets the next scroll fetch.
        listener.setIsLoadMore(false)
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(2, fetches)

        // Loading is cleared but no more data is flagged, which shows that hasMoreData alone
        // blocks a fetch.
        listener.setIsLoadMore(false)
        listener.setHasMoreData(false)
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(2, fetches)
    }

    @Test
    fun farFromTheEndFetchesNothing() {
        // A hundred rows with ten visible.
        val (recyclerView, layoutManager) = list(100)
        var fetches = 0
        val listener = object : LoadMoreRecyclerViewScrollListener(layoutManager) {
            override fun fetchMoreData() {
                fetches++
            }
        }
        // Last visible 9 + 5 is far below 100 items.
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(0, fetches)
    }
}
