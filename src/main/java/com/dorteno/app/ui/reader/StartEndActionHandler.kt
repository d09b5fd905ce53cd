/*
 * Starts EndActivity for the fragment's book and passes the book id as the "book_id" extra; the
 * Unit argument carries no data.
 */
package com.dorteno.app.ui.reader

import android.content.Intent
import com.dorteno.app.ui.reader.end.EndActivity

class StartEndActionHandler(private val fragment: ReaderFragment) : (Unit) -> Unit {
  override fun invoke(unit: Unit) {
    val context = fragment.requireContext()
    val bookId = fragment.bookId()
    val intent = Intent(context, EndActivity::class.java)
    intent.putExtra("book_id", bookId)
    context.startActivity(intent)
  }
}
