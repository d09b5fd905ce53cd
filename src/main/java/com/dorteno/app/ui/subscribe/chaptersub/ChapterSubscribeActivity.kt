/*
 * Hosts the chapter unlock records by adding a ChapterSubscribeFragment that receives the book_id
 * extra, 0 when absent.
 */
package com.dorteno.app.ui.subscribe.chaptersub

import android.os.Bundle
import com.dorteno.app.BaseActivity
import dmw.comicworld.app.R

class ChapterSubscribeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // A restored state already holds the fragment, so adding it again would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = ChapterSubscribeFragment()
        val arg = Bundle()
        arg.putInt("book_id", intent.getIntExtra("book_id", 0))
        fragment.arguments = arg
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, null)
            .commit()
    }
}
