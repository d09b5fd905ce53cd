package image

import com.bumptech.glide.request.RequestOptions

/**
 * The shared Glide options that scale an image to fill its view, cropping what overflows.
 */
object CenterCropOptions {

    @JvmStatic
    fun create(): RequestOptions = RequestOptions.centerCropTransform()

    @JvmStatic
    fun defaultOptions(): RequestOptions = create()

    @JvmStatic
    fun get(): RequestOptions = create()
}
