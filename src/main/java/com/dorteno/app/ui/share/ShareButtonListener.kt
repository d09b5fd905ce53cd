/*
 * Handles taps on the share sheet's buttons. The index given at construction picks the action: 0
 * shares through Facebook's ShareDialog (or loads an image first), 1 passes text to
 * AppUtils.shareText, and any other index just closes the sheet. All share data comes from the
 * fragment's lazily read arguments.
 */
package com.dorteno.app.ui.share

import android.view.View
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.dorteno.app.ui.reader.ReaderImageTarget
import group.deny.app.util.AppUtils

/**
 * The index is fixed per button in ShareDialogFragment.onViewCreated: 0 for Facebook, 1 for others
 * and 2 for cancel.
 */
class ShareButtonListener(
  private val fragment: ShareDialogFragment,
  private val index: Int,
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (index) {
      0 -> {
        // A link wins over an image, so when both are set only the link is shared and the image is
        // never loaded.
        if (fragment.link.isNotEmpty()) {
          fragment.dismiss()
          ShareDialog(fragment).show(
            ShareLinkContent.Builder()
              .setQuote(fragment.title)
              .setContentUrl(fragment.link.toUri())
              .build(),
            ShareDialog.Mode.AUTOMATIC
          )
          with(fragment.link.toUri()) {
            val uriPath = path.toString()
            when (uriPath) {
              "//v1/h5/enjoy/novelcat_share_write.html" -> {
                getQueryParameter("author_user_id")
              }
            }
          }
        } else if (!fragment.imageUrl.isNullOrEmpty()) {
          // The assertion holds because the isNullOrEmpty check just passed on the same lazy
          // value.
          val imageUrl = fragment.imageUrl!!
          // Unlike the other branches, the sheet stays open here, and the fragment's onDestroyView
          // dismisses this loading dialog if it is still showing.
          fragment.loadingDialog.show()
          // The target shares the loaded image once it is ready
          Glide.with(fragment.requireContext())
            .asBitmap()
            .load(imageUrl)
            .into(ReaderImageTarget(fragment))
        } else {
          // This branch runs only when the link and the image URL are both empty.
          fragment.dismiss()
          ShareDialog(fragment).show(
            ShareLinkContent.Builder()
              .setQuote(fragment.title)
              .setContentUrl(fragment.link.toUri())
              .build(),
            ShareDialog.Mode.AUTOMATIC
          )
        }
      }

      1 -> {
        fragment.dismiss()
        AppUtils.shareText(
          fragment.requireContext(),
          fragment.title,
          fragment.description,
          fragment.imageUrl,
          fragment.link
        )
      }

      else -> {
        fragment.dismiss()
      }
    }
  }
}
