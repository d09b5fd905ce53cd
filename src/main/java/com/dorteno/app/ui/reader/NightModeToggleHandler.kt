/*
 * Saves the switch state on the fragment, then emits it through catalogSubject.
 */
package com.dorteno.app.ui.reader

class NightModeToggleHandler(private val fragment: ReaderFragment) : (Boolean) -> Unit {
  override fun invoke(switchOn: Boolean) {
    fragment.nightModeEnabled = switchOn
    fragment.viewModel().catalogSubject.onNext(switchOn)
  }
}
