/*
 * Shows or hides the toolbar's check_mode menu item to match the Boolean it is invoked with.
 */
package com.dorteno.app.ui.reader

import dmw.comicworld.app.R

class AccessToProofreadListener(private val fragment: ReaderFragment) : Function1<Boolean, Unit> {
    override fun invoke(needProofread: Boolean) {
        val accessToProofreadItem =
            fragment.readerBinding().toolbar.menu.findItem(R.id.check_mode)
        accessToProofreadItem.isVisible = needProofread
    }

}
