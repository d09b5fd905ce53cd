/*
 * Carries two IntArray id lists under the keys ids and delete.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class BookshelfSyncModel(@SerializedName("ids") val ids: IntArray,
                         @SerializedName("delete") val delete: IntArray
)
{

}
