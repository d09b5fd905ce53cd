package com.norleren.comic.remote.model

import com.b.b.f

/**
 * Both arrays are required, and delete is read from the "delete" key.
 */
class BookshelfSyncModel(@f(a = "ids") val ids: IntArray,
                         @f(a = "delete") val delete: IntArray
)
{

}
