/*
 * Groups the books under list with their batch_time; both default to empty.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class BookPushModel(@SerializedName("batch_time") val batchTime: String = "",
                    @SerializedName("list") val books: List<BookModel> = listOf()
)
{

}
