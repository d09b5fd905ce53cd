package com.norleren.comic.app

/**
 * The screen that holds the bottom navigation; its pages may hide and show it.
 */
interface NavigationHost {
    fun hideNavigation()
    fun showNavigation()
}
