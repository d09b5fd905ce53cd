/*
 * Pushes false onto addToLibrarySubject only when the throwable's commonCode() is -3; any other
 * error emits nothing.
 */
package com.dorteno.app.ui.bookdetail

import io.reactivex.functions.Consumer

internal class AddToLibraryErrorConsumer constructor(private val model: BookDetailViewModel) :
    Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        if (it.commonCode() == -3) {
            model.addToLibrarySubject.onNext(false)
            return
        }
    }
}
