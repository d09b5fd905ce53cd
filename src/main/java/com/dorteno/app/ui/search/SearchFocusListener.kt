/*
 * Handles focus changes for several targets, with the behaviour picked by an action code. The
 * caller must pass the target type that code casts to: a SearchActivity for 0, an EditText array
 * for 1, and the material textfield classes for the other codes. A mismatched target throws
 * ClassCastException.
 */
package com.dorteno.app.ui.search

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.i_2
import group.deny.app.util.AppUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SearchFocusListener(val target: Any, val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when(action) {
            0 -> {
                val activity = target as SearchActivity
                if(!hasFocus) {
                    // Trimming with it <= ' ' drops spaces and control characters at both ends, so
                    // "  cats\n" becomes "cats"; blank input is not saved.
                    val word = activity.binding.searchInput.text.toString().trim { it <= ' ' }
                    if(word.isNotEmpty()) {
                        val viewModel = activity.mViewModel
                        // The save runs on the IO scheduler so the focus callback returns at once;
                        // its result is not observed.
                        Completable.fromAction { viewModel.saveKeyword(word) }
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                    }
                    AppUtils.setSoftInputVisible(activity.binding.searchInput, false)
                    return
                }

                // When the field gains focus, a non-empty query is searched again straight away.
                val word = activity.binding.searchInput.text.toString().trim { it <= ' ' }
                if(word.isNotEmpty()) {
                    activity.searchBook(word)
                }
            }
            1 -> {
                val targets = target as Array<EditText>
                // The keyboard stays up while any of the fields still has focus, so moving focus
                // between them does not hide it.
                if(targets.any { it.hasFocus() }) return
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            2 -> {
                target as com.google.android.material.textfield.c_2
                target.t(target.u())
            }
            else -> {
                target as i_2
                target.l = hasFocus
                target.q()
                if (!hasFocus) {
                    target.t(false)
                    target.m = false
                }
            }
        }
    }
}
