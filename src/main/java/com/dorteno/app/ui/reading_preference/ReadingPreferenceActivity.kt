package com.dorteno.app.ui.reading_preference

import android.os.Bundle
import com.dorteno.app.BaseActivity

class ReadingPreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment fills android.R.id.content. The replace runs only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReadingPreferenceFragment())
                .commit()
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
