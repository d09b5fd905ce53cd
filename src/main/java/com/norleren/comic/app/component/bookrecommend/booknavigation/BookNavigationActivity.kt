/*
 * Opens a book navigation screen and picks its fragment from the last path segment of the
 * launching intent's data URI.
 */
package com.norleren.comic.app.component.bookrecommend.booknavigation

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.norleren.comic.app.component.bookrecommend.booknavigation.navigation.NavigationFragment
import com.norleren.comic.app.component.bookrecommend.booknavigation.ranking.RankingFragment
import dmw.comicworld.app.R

class BookNavigationActivity : AppCompatActivity() {

    private var navigationType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_navigation)
        val uri = intent.data
        // For a URI ending in /ranking this yields "ranking"; any other segment is passed to
        // NavigationFragment as the "type" argument.
        navigationType = uri.lastPathSegment
        // On recreation the fragment manager restores the earlier fragment, so adding a new one
        // here would stack a second copy.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        when (navigationType) {
            "ranking" -> transaction.replace(android.R.id.content, RankingFragment())
            else -> {
                val fragment = NavigationFragment()
                val arguments = Bundle()
                arguments.putString("type", navigationType)
                fragment.setArguments(arguments)
                transaction.replace(android.R.id.content, fragment)
            }
        }
        transaction.commit()
    }
}
