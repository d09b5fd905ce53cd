package kotlinx.android.synthetic.main.activity_nick_name

import android.app.Activity
import android.support.v7.widget.Toolbar
import dmw.comicworld.app.R

/** The views of layout activity_nick_name, by id. */
val Activity.toolbar: Toolbar? get() = findViewById<Toolbar>(R.id.toolbar)
