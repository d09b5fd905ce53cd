package com.dorteno.app.ui.gift.giftwall

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.dorteno.app.BaseActivity

/** Hosts the gift wall of the book named by the "book_id" extra (text). */
class GiftWallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, GiftWallFragment().apply {
                    arguments = bundleOf("book_id" to intent.getStringExtra("book_id"))
                })
            }
        }
    }
}
