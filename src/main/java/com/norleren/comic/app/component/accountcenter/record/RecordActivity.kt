/*
 * Shows one kind of account record, chosen by the integer extra "recordType". Type 1 sets only the
 * package-log title, type 2 shows a RewardFragment, and type 3 shows a ChapterSubscribeFragment
 * for the book id passed along. start is the launcher for type 3 and puts both extras into the
 * intent. onCreate reads recordType twice, once for the title and once for the fragment, so the
 * two choices always agree.
 */
package com.norleren.comic.app.component.accountcenter.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.norleren.comic.app.component.accountcenter.record.reward.RewardFragment
import com.norleren.comic.app.component.accountcenter.record.subscribe.ChapterSubscribeFragment

import dmw.comicworld.app.R

import kotlinx.android.synthetic.main.activity_book_subscribe.*

/**
 * 记录页：按 recordType 显示打包记录、打赏记录或订阅明细
 */
class RecordActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, bookId: String) {
            val intent = Intent(context, RecordActivity::class.java)
            intent.putExtra("recordType", 3)
            intent.putExtra("bookId", bookId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_subscribe)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            show()

            // A missing extra yields -1, which matches no branch and leaves the action bar title
            // unchanged.
            when(intent.getIntExtra("recordType", -1)) {
                1 -> title = getString(R.string.title_package_log)
                2 -> title = getString(R.string.title_reward_log)
                3 -> title = getString(R.string.title_subscription_detail_log)
            }
        }
        // After recreation the fragment manager restores the fragment already added, so returning
        // here avoids adding a second one.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        // For type 1 or any unknown value no replace is queued, so the commit applies an empty
        // transaction and the container stays empty.
        when(intent.getIntExtra("recordType", -1)) {
            2 -> transaction.replace(R.id.container, RewardFragment())
            3 -> {
                val fragment = ChapterSubscribeFragment()
                val args = Bundle()
                // The book id travels in the fragment's arguments, which are kept across
                // recreation. getStringExtra gives null when no bookId was put.
                args.putString("bookId", intent.getStringExtra("bookId"))
                fragment.arguments = args
                transaction.replace(R.id.container, fragment)
            }
        }
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
