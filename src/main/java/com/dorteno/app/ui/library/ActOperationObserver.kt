/*
 * Reacts to each ActData emission by storing it on the fragment and, once only, putting a
 * recommendation banner above the shelf list. The banner is added only outside select mode, when
 * the adapter has no header yet and the data has a positive total and at least one operation.
 * After the banner is set up, deferred tasks are posted if the shelf grid is aligned, and a show
 * event is logged for each operation.
 */
package com.dorteno.app.ui.library

import android.view.View
import androidx.core.os.bundleOf
import app.model.ActData
import com.facebook.appevents.i_2
import dmw.comicworld.app.R
import elritix.io.component.widget.BannerView

internal class ActOperationObserver(
    private val fragment: LibraryFragment
) : (ActData)-> Unit {
    override fun invoke(p1: ActData) {
        fragment.folderInfo = p1
        // Checking headerLayoutCount == 0 keeps later emissions from stacking a second banner,
        // because the header stays in the adapter once added.
        if (!fragment.isSelectMode && fragment.selectAdapter.headerLayoutCount == 0 && p1.total > 0 && p1.operations.isNotEmpty()) {
            // The item decoration is told about the header in the same step that inserts it, so
            // its spacing matches the rows.
            fragment.libraryItemDecoration.hasHeader = true
            fragment.selectAdapter.addHeaderView(fragment.headerBannerView)
            val banner = fragment.headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
            banner.imageOptions.apply {
                placeholderRes = R.drawable.banner_placeholder
                errorRes = R.drawable.banner_placeholder
            }
            // Each operation becomes one banner page, always with 0 as the second argument.
            banner.setData(p1.operations.map {
                LibraryBannerItem(it, 0)
            })
            banner.setOnItemClickListener(LibraryActionHandler(fragment))
            // The indicator depends on total, not on operations.size: total 1 hides it and total 3
            // shows it, whatever the list length.
            if (p1.total < 2){
                banner.indicator.visibility = View.GONE
            }else{
                banner.indicator.visibility = View.VISIBLE
            }
            // Task 4 is posted only when the guide is shown, and it runs 200 ms after task 3.
            if (!LibraryFragment.isGridNotAligned(fragment.binding.shelfList)) {
                fragment.binding.shelfList.postDelayed(LibraryDeferredTask(fragment, 3), 200)
                if (fragment.guideShown){
                    fragment.binding.shelfList.postDelayed(LibraryDeferredTask(fragment, 4), 400)
                }
            }
            // Every operation in the list is logged, with the position fixed at "18" and the
            // operation id as a string.
            p1.operations.forEach {
                val bannerId = it.id.toString()
                val fbParams = bundleOf("position" to "18", "event_id" to bannerId)
                i_2.a.logEvent(fbParams, "event_banner_show")
            }
        }
    }


}
