package v2

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/**
 * Request options that apply the picture transformation set in [a].
 */
class b_2 : RequestOptions() {
    var a: Transformation<Bitmap>? = null
        set(value) {
            field = value
            if (value != null) {
                transform(value)
            }
        }
}
