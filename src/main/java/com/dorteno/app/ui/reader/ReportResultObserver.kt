package com.dorteno.app.ui.reader

/**
 * A single stateless instance; every pair it receives is discarded.
 */
object ReportResultObserver : (Pair<Int, Int>) -> Unit {
  override fun invoke(pair: Pair<Int, Int>) {
    // The result is ignored.
  }
}
