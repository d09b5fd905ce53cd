package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * The gift-sent overlay of the book screens: [frame] shows the gift's picture in [image] for a
 * moment, then hides again; and the opener of a tag's book list.
 */
object c_2 {
    private const val SHOW_MILLIS = 2000L

    /** Shows the gift picture [imageRes], a drawable resource. */
    @JvmStatic
    fun z(frame: View, image: ImageView, imageRes: Int, fragment: Fragment) =
        show(frame, Glide.with(fragment).load(imageRes), image)

    /** Shows the gift picture found at [url]. */
    @JvmStatic
    fun A(frame: View, image: ImageView, url: String, fragment: Fragment) =
        show(frame, Glide.with(fragment).load(url), image)

    /** Opens the book list of the tag [tag] (the lists' tag and "more" clicks). */
    @JvmStatic
    fun C(context: Context, tag: String) {
        context.startActivity(
            Intent().setClassName(context, "com.dorteno.app.ui.home.tag.TagBookListActivity").putExtra("keyword", tag)
        )
    }

    private fun show(frame: View, request: RequestBuilder<*>, image: ImageView) {
        request.into(image)
        frame.visibility = View.VISIBLE
        frame.postDelayed({ frame.visibility = View.GONE }, SHOW_MILLIS)
    }
}
