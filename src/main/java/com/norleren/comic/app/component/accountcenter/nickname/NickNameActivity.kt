/*
 * Hosts the nickname-update screen. onCreate inflates the layout, installs the toolbar as the
 * action bar with an up arrow and the update-nickname title, then places a NickNameFragment in the
 * container. onOptionsItemSelected routes the up arrow to onBackPressed.
 */
package com.norleren.comic.app.component.accountcenter.nickname

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import dmw.comicworld.app.R

import kotlinx.android.synthetic.main.activity_nick_name.*

/**
 * 更新昵称
 */
class NickNameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nick_name)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            show()
            title = getString(R.string.title_update_nick)
        }

        // Adds the fragment on first create only. After a configuration change the system
        // restores the existing fragment into the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, NickNameFragment())
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // The up arrow reports android.R.id.home, and handling it as back makes it behave like
            // the back key.
            android.R.id.home -> onBackPressed()
        }
        // The superclass result is returned even after home is handled, so the default menu
        // handling still sees the event.
        return super.onOptionsItemSelected(item)
    }

    companion object
}
