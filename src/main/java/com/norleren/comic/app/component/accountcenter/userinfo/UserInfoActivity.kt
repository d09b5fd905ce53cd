/*
 * Hosts the user-info screen. onCreate installs the toolbar as the action bar with an up arrow and
 * the user-info title, then places a UserInfoFragment in the container on first create only.
 * onOptionsItemSelected maps the up arrow to back.
 */
package com.norleren.comic.app.component.accountcenter.userinfo

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import dmw.comicworld.app.R

import kotlinx.android.synthetic.main.activity_user_info.*

/**
 * 用户信息页
 */

class UserInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            show()
            title = getString(R.string.title_user_info)
        }
        if (savedInstanceState != null) return
        // Replaces on first create only, so after recreation no restored fragment is swapped for a new
        // one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, UserInfoFragment())
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // Up acts like the back key, and the superclass result is still returned, so the
            // default handling also sees the event.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
