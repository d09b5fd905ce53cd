/*
 * Builds the main screen's pages from a list of tab names. getItem maps each name to a new
 * fragment, and getCount follows the list, so the names' order and length decide the tabs.
 */
package com.norleren.comic.app

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.norleren.comic.app.component.accountcenter.UserFragment
import com.norleren.comic.app.component.bookrecommend.bookstore.StoreFragment
import com.norleren.comic.app.component.bookshelf.BookshelfFragment

/**
 * The main screen's pages, one per tab name, in the order of the names.
 */
class TabPagerAdapter(fm: FragmentManager, private val tabs: List<String>) : FragmentPagerAdapter(fm) {

    /**
     * Each call builds a new fragment. A name other than store, bookshelf or user throws
     * IllegalArgumentException.
     */
    override fun getItem(position: Int): Fragment = when (tabs[position]) {
        "store" -> StoreFragment()
        "bookshelf" -> BookshelfFragment()
        "user" -> UserFragment()
        else -> throw IllegalArgumentException("unknown tab " + tabs[position])
    }

    override fun getCount(): Int = tabs.size
}
