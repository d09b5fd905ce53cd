/*
 * Drives HomeController directly with hand-built StoreRecommend sections and checks, by model
 * class, what each build lays out: the rows a section type produces, the load-more footers, banner
 * and channel sections, and a refresh. kinds idles the main looper before it reads the adapter's
 * models, so each check sees the latest build. The last test stops the server first and checks
 * that HomeDataViewModel's state stream opens with LoadingState and reaches ComponentError.
 */
package com.dorteno.app.ui.home

import android.os.Looper
import android.view.View
import app.mapper.toBook
import app.model.Book
import com.elritix.data.network.model.BookModel
import app.model.StoreRecommend
import app.result.ComponentError
import app.result.LoadingState
import com.airbnb.epoxy.EpoxyModel
import com.dorteno.app.NovelTests
import com.dorteno.app.ui.home.epoxy_models.BookGridItemModel
import com.dorteno.app.ui.home.epoxy_models.BookLikeItemModel
import com.dorteno.app.ui.home.epoxy_models.BookListItemModel
import com.dorteno.app.ui.home.epoxy_models.HomeSpaceItemModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreEndedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreFailedModel
import com.dorteno.app.ui.home.epoxy_models.LoadMoreModel
import com.dorteno.app.ui.home.epoxy_models.TitleItemModel
import com.dorteno.app.ui.home.epoxy_models.TitleLikeItem_
import com.dorteno.app.ui.home.epoxy_models.TopicStreamerItemModel
import app.model.BannerData
import app.model.ChannelInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import group.deny.goodbook.injection.AppComponents
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.NovelServer
import start.AppRunner

/** The rules the recommend pages rest on: how HomeController lays sections and footers out, and a failed load. */
@RunWith(AppRunner::class)
class HomeRulesTest {
    companion object {
        private lateinit var server: NovelServer

        @JvmStatic @BeforeClass
        fun startServer() { server = NovelTests.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * A minimal Book with only its id and name set, mapped through toBook.
     */
    private fun book(id: Int): Book = BookModel(bookId = id, name = "Book $id").toBook()

    /**
     * Only the type and title vary; books default to none and every other list is empty, so
     * banners and channels must be added with copy.
     */
    private fun section(type: String, books: List<Book> = emptyList()) = StoreRecommend(
        "", "Section $type", books, emptyList(), type, 0, 0, emptyList(), emptyList(), emptyList(), "", "", 0, 0,
        emptyList(), emptyList(), emptyList(), "", "", 0, "", emptyList(), emptyList(), emptyList(), "", emptyList()
    )

    /** The models of [controller]'s latest build (builds after the first are posted to the main looper). */
    private fun kinds(controller: HomeController): List<Class<out EpoxyModel<*>>> {
        // Drains the posted builds, so copyOfModels reflects every controller call made so far.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.map { it.javaClass }
    }

    @Test
    fun sectionsAndFootersFollowTheirTypes() {
        val controller = HomeController("home")
        // 103: one list row, the rest in the grid; 109 without banners adds nothing, not even its spacer
        controller.setHomePage(listOf(section("103", listOf(book(1), book(2), book(3))), section("109")))
        // Expected: the title, one list row for book 1, two grid rows for books 2 and 3, then a
        // single spacer at the end.
        assertEquals(
            listOf(TitleItemModel::class.java, BookListItemModel::class.java, BookGridItemModel::class.java, BookGridItemModel::class.java, HomeSpaceItemModel::class.java),
            kinds(controller)
        )
        // footers: with no appended books a failure wins over loading; with books the end wins over both
        controller.showLoadMore()
        // With no appended books yet, the failed footer takes the loading footer's place rather
        // than joining it.
        controller.showLoadMoreFailed()
        assertEquals(LoadMoreFailedModel::class.java, kinds(controller).last())
        // Two appended books add a title row and then one row per book at the end of the list.
        controller.addMoreBooks(listOf(book(4), book(5)), "You may also like")
        assertEquals(listOf(TitleLikeItem_::class.java, BookLikeItemModel::class.java, BookLikeItemModel::class.java), kinds(controller).takeLast(3))
        controller.showLoadMore()
        controller.showLoadMoreFailed()
        // Now with appended books, loading, failed and ended are set in turn, and the ended footer
        // is the one left last.
        controller.showLoadMoreEnded()
        assertEquals(LoadMoreEndedModel::class.java, kinds(controller).last())
        // Only one footer of the three kinds remains after the three calls.
        assertEquals(1, kinds(controller).count { it == LoadMoreEndedModel::class.java || it == LoadMoreFailedModel::class.java || it == LoadMoreModel::class.java })
        // a refresh drops the appended books and the footers, the sections stay
        controller.refreshData()
        // The appended books are gone and the last model is again the sections' spacer.
        assertEquals(0, controller.getMoreBooksSize())
        assertEquals(HomeSpaceItemModel::class.java, kinds(controller).last())
    }

    @Test
    fun aBannerSectionShowsEachOfItsBanners() {
        val controller = HomeController("home")
        val banners = listOf(BannerData("1", "Walk the lantern road", "", "", "", 0, "", 0, 0), BannerData("2", "Harbor letters", "", "", "", 0, "", 0, 0))
        // section() leaves banners empty, so they are added with copy; each of the two becomes one
        // TopicStreamerItemModel.
        controller.setHomePage(listOf(section("128").copy(banners = banners)))
        assertEquals(2, kinds(controller).count { it == TopicStreamerItemModel::class.java })
    }

    /**
     * A measure spec that fixes a view's size to exactly size pixels.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    @Test
    fun aChannelRowPassesOnTheTappedChannel() {
        val controller = HomeController("home")
        val channels = listOf(ChannelInfo("Mystery", 1, "", "dorteno://novels.example/channel/1"), ChannelInfo("Romance", 2, "", "dorteno://novels.example/channel/2"))
        controller.setHomePage(listOf(section("136").copy(channels = channels)))
        val tapped = mutableListOf<Any?>()
        // Keeps only the data argument of each click; for a channel row the test expects a pair of
        // the channel's link and name.
        controller.setOnEpoxyItemClickedListener { _, data, _, _ -> tapped.add(data) }
        // A RecyclerView needs a layout manager plus a measure and layout pass before it has child
        // views to tap.
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context); adapter = controller.adapter }
        // Repeated so that views added during the first pass are themselves measured and laid out
        // before the tap.
        repeat(2) { shadowOf(Looper.getMainLooper()).idle(); list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920) }
        NovelTests.tapText(list, "Romance")
        // The second channel was tapped, so its link and name come back rather than the first
        // channel's.
        assertEquals(listOf(Pair("dorteno://novels.example/channel/2", "Romance")), tapped)
    }

    @Test
    fun failedHomeLoadBecomesAnErrorState() {
        // Stopped before the view model is created, so its home load fails.
        server.stop()
        // replay() keeps every state, and autoConnect() connects on the first subscription, so
        // states emitted before the checks run are still seen.
        val states = HomeDataViewModel(0, AppComponents.createStoreRepository()).stateSubject.replay().autoConnect()
        val seen = java.util.concurrent.CopyOnWriteArrayList<Any>() // added to on the load's thread while read here
        states.subscribe { seen.add(it.state) }
        assertTrue(NovelTests.settle { seen.any { it is ComponentError } })
        // The load reports LoadingState before any other state.
        assertEquals(LoadingState, seen.first())
        // Besides loading and the error, only EmptyState may appear; the states seen are printed
        // if the check fails.
        assertTrue(seen.toString(), seen.none { it !is ComponentError && it != LoadingState && it != app.result.EmptyState })
    }
}
