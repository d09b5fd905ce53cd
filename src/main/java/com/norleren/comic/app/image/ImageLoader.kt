package com.norleren.comic.app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * A picture fetched as a bitmap off the main thread.
 */
object ImageLoader {
    @JvmStatic
    fun load(context: Context, url: String): Single<Bitmap> =
            Single.fromCallable { Glide.with(context).asBitmap().load(url).submit().get() }
                    .subscribeOn(Schedulers.io())
}
