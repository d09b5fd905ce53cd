/*
 * A picked image, held by its content URI and always reported as item type 0.
 */
package com.dorteno.app.ui.feedback.submit

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class ImageItem(val uri: Uri) : MultiItemEntity {
    override val itemType: Int get() = 0
}
