package kotlinx.android.synthetic.main.activity_book_subscribe

import android.app.Activity
import android.support.v7.widget.Toolbar
import dmw.comicworld.app.R

/** The views of layout activity_book_subscribe, by id. */
val Activity.toolbar: Toolbar? get() = findViewById<Toolbar>(R.id.toolbar)
