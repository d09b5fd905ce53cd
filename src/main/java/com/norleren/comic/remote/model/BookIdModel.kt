/*
 * Wraps a single book id, serialized under the book_id key.
 */
package com.norleren.comic.remote.model

import com.google.gson.annotations.SerializedName

class BookIdModel(@SerializedName("book_id") val bookId: Int)
{

}
