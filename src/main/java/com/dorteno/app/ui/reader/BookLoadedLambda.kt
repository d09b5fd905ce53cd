/*
 * Applies a loaded BookBundle to the reader. It copies the auto-subscribe and paragraph-comment
 * settings into the fragment and shows the book name. It also picks the starting chapter, loads
 * the vertical cover through Glide into the page target and the index image, restarts the reading
 * timer and records a read-start event.
 */
package com.dorteno.app.ui.reader

import android.content.res.Resources
import image.CenterCropOptions
import app.model.BookBundle
import app.vellerio.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import dmw.comicworld.app.R
import group.deny.app.analytics.SensorsAnalytics

class BookLoadedLambda(private val fragment: ReaderFragment) : Function1<BookBundle, Unit> {
    override fun invoke(bookBundle: BookBundle) {
        val binding = fragment.readerBinding()
        val book = bookBundle.book
        val extension = bookBundle.extension
        fragment.autoSubscribe = extension.autoSubscribe
        fragment.showParagraphComments =
            fragment.readerPreferences.getBoolean("show_paragraph_comments", true)
        binding.toolbar.title = book.name
        binding.readerBookName.text = book.name

        binding.readerPageView.setCoverItem(book)
        // A positive argChapterId wins, while zero or a negative value falls back to the
        // extension's chapter. For example, an argument of 0 with extension chapter 12 gives 12.
        fragment.chapterId =
            if (fragment.argChapterId.toInt() <= 0) extension.chapterId else fragment.argChapterId.toInt()
        val cover = book.cover?.vert.orEmpty()
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels

        // The bitmap target is 40% of the screen width wide and 4:3 as tall, so a 1080px-wide
        // screen gives 432 by 576.
        Glide.with(fragment)
            .asBitmap()
            .load(cover)
            .centerCrop()
            .transform(RoundedCorners(DensityUtils.dp(4f).toInt()))
            .error(R.drawable.default_cover)
            .into(
                ReaderImageTarget(
                    fragment,
                    (widthPixels * 0.4f).toInt(),
                    (widthPixels * 0.4f * 4 / 3).toInt(),
                )
            )
        Glide.with(binding.indexBookImage)
            .load(cover)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(CenterCropOptions.create())
            .into(binding.indexBookImage)
        // Reading time restarts from zero, and enterTime marks when this session with the book
        // began.
        fragment.updateReadTime(0L)
        fragment.enterTime = System.currentTimeMillis()
        // A book with no reading time saved is read for the first time.
        SensorsAnalytics.trackReadStart(
            fragment.currentBookId().toString(),
            fragment.sourcePage,
            extension.readTime == 0L,
            fragment.referrer,
        )
    }

}
