/*
 * Checks carouselNoSnapBuilder and CarouselNoSnapModel under a plain Application. show attaches a
 * controller to a RecyclerView, requests a build, idles the main looper so that build runs, and
 * lays the list out at 1000 by 2000 pixels so child views exist. One test expects every model
 * added in the builder to land in a single carousel whose first child shows its title; the other
 * expects a carousel with no models to fail its build.
 */
package com.dorteno.app.ui.home.model_helpers

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.dorteno.app.ui.home.epoxy_models.CarouselNoSnap
import com.dorteno.app.ui.home.epoxy_models.CarouselNoSnapModel
import com.dorteno.app.ui.home.epoxy_models.TitleLikeItem_
import dmw.comicworld.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselNoSnapBuilderTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun show(controller: EpoxyController): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = controller.adapter
        // The build is requested only after the adapter is attached and runs on the main looper,
        // hence the idle that follows.
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(0, 0, 1000, 2000)
        return recyclerView
    }

    @Test
    fun builderPutsEveryAddedModelInOneCarouselAndTitlesShowTheirText() {
        val controller = object : EpoxyController() {
            override fun buildModels() {
                carouselNoSnapBuilder {
                    id("carousel")
                    paddingDp(0)
                    add(TitleLikeItem_().title("First").id("first"))
                    add(TitleLikeItem_().title("Second").id("second"))
                }
            }
        }
        val recyclerView = show(controller)

        // The outer adapter holds only the carousel, not the two titles.
        assertEquals(1, controller.adapter.itemCount)
        val carousel = recyclerView.getChildAt(0) as CarouselNoSnap
        // The carousel is measured and laid out on its own so that its inner list creates child
        // views for the titles.
        carousel.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        )
        carousel.layout(0, 0, 1000, 500)
        assertEquals(2, carousel.adapter!!.itemCount)
        // The first inner row shows the text of the first model added.
        val first = carousel.getChildAt(0).findViewById<TextView>(R.id.store_item_title_name)!!
        assertEquals("First", first.text.toString())
    }

    @Test
    fun carouselWithoutModelsIsRefused() {
        val controller = object : EpoxyController() {
            override fun buildModels() {
                add(CarouselNoSnapModel().id("empty"))
            }
        }
        // Both the build request and the idle sit inside assertThrows, since the failing build may
        // run during either step.
        val error = assertThrows(IllegalStateException::class.java) {
            controller.requestModelBuild()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The message is compared exactly, so a different IllegalStateException would not pass.
        assertEquals("A value is required for setModels", error.message)
    }
}
