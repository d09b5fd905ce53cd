/*
 * Converts the selected menu item to its tab index and stores it in loadingState; an item missing
 * from tabMenuIds stores -1.
 */
package com.dorteno.app.ui.main

import android.view.MenuItem

class MenuItemSelectedAction(private val fragment: MainFragment, private val item: MenuItem) {
    fun run() {
        fragment.mViewModel.loadingState.value = fragment.tabMenuIds.indexOf(item.itemId)
    }
}
