/*
 * Glide target with two modes, set by the constructor used. Mode 0, built from a ReaderFragment
 * with a fixed size, sets the loaded bitmap as the reader page view's cover. Mode 1, built from a
 * ShareDialogFragment, closes that fragment's loading dialog and the fragment itself, then opens a
 * Facebook share dialog with the bitmap as a photo. In mode 1, a cleared or failed load also
 * closes the loading dialog.
 */
package com.dorteno.app.ui.reader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.dorteno.app.ui.share.ShareDialogFragment

class ReaderImageTarget : CustomTarget<Bitmap> {

    /**
     * Is 0 or 1, and the casts in each callback assume fragment has the type that goes with it.
     */
    val targetType: Int
    val fragment: Fragment

    /**
     * The width and height go to CustomTarget as the size Glide is asked to load.
     */
    constructor(fragment: ReaderFragment, width: Int, height: Int) : super(width, height) {
        this.targetType = 0
        this.fragment = fragment
    }

    /**
     * The no-argument CustomTarget constructor requests the original image size.
     */
    constructor(fragment: ShareDialogFragment) : super() {
        this.targetType = 1
        this.fragment = fragment
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (targetType) {
            0 -> {
                (fragment as ReaderFragment).binding.readerPageView.coverBitmap = resource
            }
            else -> {
                // Any type other than 0 reaches this branch, and only the ShareDialogFragment
                // constructor sets a non-zero type.
                val fb = fragment as ShareDialogFragment
                fb.loadingDialog.dismiss()
                fb.dismiss()

                val photo = SharePhoto.Builder().setBitmap(resource).build()
                val content = SharePhotoContent.Builder().addPhoto(photo).build()

                // AUTOMATIC lets the Facebook SDK choose how to present the share.
                ShareDialog(fb).apply {
                    show(content, ShareDialog.Mode.AUTOMATIC)
                }
            }
        }
    }

    /**
     * In mode 0 the cover is left as it is when Glide clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        when (targetType) {
            0 -> {
            }
            1 -> {
                (fragment as ShareDialogFragment).loadingDialog.dismiss()
            }
            else -> {}
        }
    }

    /**
     * A load failure changes nothing in mode 0. Mode 1 closes its loading dialog.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (targetType) {
            0 -> {
            }
            1 -> {
                (fragment as ShareDialogFragment).loadingDialog.dismiss()
            }
            else -> {}
        }
    }
}
