package image

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/**
 * Request options that apply the picture transformation set in [transformation].
 */
class TransformationOptions : RequestOptions() {
    var transformation: Transformation<Bitmap>? = null
        set(value) {
            field = value
            if (value != null) {
                transform(value)
            }
        }
}
