/*
 * Hosts CommentFragment full screen, passing along the Book that the launching intent carries
 * under "book".
 */
package com.norleren.comic.app.component.comment

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.norleren.comic.domain.model.Book
import dmw.comicworld.app.R

class CommentActivity : AppCompatActivity() {

  companion object {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_comment)

    // The intent must carry a Book under "book"; otherwise this cast throws.
    val book = intent.getSerializableExtra("book") as Book

    // After recreation the fragment manager restores the existing fragment, so adding another
    // would duplicate it.
    if (savedInstanceState != null) return
    supportFragmentManager.beginTransaction()
        .replace(android.R.id.content,
            CommentFragment()
                .apply {
                  setArguments(Bundle().apply {
                    putSerializable("book", book)
                  })
                })
        .commit()
  }
}
