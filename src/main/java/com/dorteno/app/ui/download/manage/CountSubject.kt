package com.dorteno.app.ui.download.manage

import io.reactivex.subjects.PublishSubject

/**
 * The selection count of a select adapter: each change of its selection pushes the new count to
 * subject. kind names the adapter that holds it (0 downloads, 1 library, 2 history).
 */
class CountSubject(val kind: Int) {
    val subject: PublishSubject<Int> = PublishSubject.create()
}
