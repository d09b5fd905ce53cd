package com.dorteno.app.ui.profile.nickname

import android.os.Bundle
import com.dorteno.app.BaseActivity
import dmw.comicworld.app.R

class NickNameActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // Runs on first creation only; a recreation keeps any
        // restored one.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NickNameFragment())
            .commit()
    }
}
