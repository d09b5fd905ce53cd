/*
 * Supplies the book detail pager's pages and their titles from the titles list.
 */
package com.norleren.comic.app.component.bookdetail

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.norleren.comic.app.component.bookdetail.description.DetailDescriptionFragment
import com.norleren.comic.app.component.bookdetail.index.BookIndexFragment

/** The book detail's tabs, titled by titles: the description, then the chapter index. */
class BookDetailPagerAdapter(fm: FragmentManager, private val titles: List<String>, private val bookId: Int) :
        FragmentPagerAdapter(fm) {

    /**
     * Position 0 is the description page. Every other position builds the chapter index for
     * bookId, so a third title would get a second index page.
     */
    override fun getItem(position: Int): Fragment =
            if (position == 0) DetailDescriptionFragment() else BookIndexFragment.newInstance(bookId)

    /**
     * The page count follows titles alone.
     */
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
