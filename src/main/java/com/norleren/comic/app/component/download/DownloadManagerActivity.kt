/*
 * Opens the download manager for one book, handing its id to a DownloadFragment that fills the
 * screen.
 */
package com.norleren.comic.app.component.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

class DownloadManagerActivity : AppCompatActivity() {

  companion object {
    @JvmStatic
    fun start(context: Context, bookId: Int) {
      context.startActivity(
          Intent(context, DownloadManagerActivity::class.java)
              .putExtra("book_id", bookId))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Defaults to 0 when the extra is absent.
    val bookId = intent.getIntExtra("book_id", 0)
    // On recreation the restored fragment is reused instead of adding a second one.
    if (savedInstanceState != null) return
    supportFragmentManager.beginTransaction()
        .replace(android.R.id.content,
            DownloadFragment().apply {
              setArguments(Bundle().apply { putInt("book_id", bookId) })
            }).commit()
  }

}
