/*
 * Wraps an ActOperation as a BannerView item whose image is the operation's image, along with an
 * integer kind.
 */
package com.dorteno.app.ui.library

import com.elritix.domain.model.ActOperation
import elritix.io.component.widget.BannerView

class LibraryBannerItem(
    val operation: ActOperation,
    val kind: Int,
) : BannerView.BannerItem {

    override val bannerImage: String
        get() = operation.image
}
