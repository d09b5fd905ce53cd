/*
 * Hides the system UI when the watched view gains focus, unless the reader setting panel is
 * showing; a null view is ignored.
 */
package com.dorteno.app.ui.reader

import android.view.View
import group.deny.app.util.AppUtils

class ReaderFocusListener(
    private val fragment: ReaderFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && !fragment.binding.readerSettingView.isShown) {
            AppUtils.hideSystemUi(v ?: return)
        }
    }

}
