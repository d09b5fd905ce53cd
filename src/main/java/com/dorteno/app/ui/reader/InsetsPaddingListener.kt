/*
 * Sets the view's bottom padding to the navigation-bar inset, keeps the other three paddings, and
 * returns the insets unconsumed.
 */
package com.dorteno.app.ui.reader

import android.os.Build
import android.view.View
import android.view.WindowInsets

class InsetsPaddingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Above API 29 the typed navigation-bar inset is read; older releases use the
        // system-window bottom inset.
        val bottomPadding = if (Build.VERSION.SDK_INT > 29) {
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            insets.systemWindowInsetBottom
        }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding)
        return insets
    }

}
