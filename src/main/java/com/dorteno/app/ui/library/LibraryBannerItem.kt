package com.dorteno.app.ui.library

import com.elritix.domain.model.ActOperation

/**
 * bannerImage reads operation.image on each access.
 */
class LibraryBannerItem(
    val operation: ActOperation,
    val kind: Int,
) {

    val bannerImage: String
        get() = operation.image
}
