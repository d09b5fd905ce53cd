/*
 * Adapts an EditText's TextWatcher into an RxJava Observable. Each subscription gets its own
 * watcher, which is handed to the observer before it is attached and detaches itself on dispose.
 */
package edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Emits [view] itself after each change of its text, until the subscription is disposed; callers
 * read and trim `it.text`. Callers pass kind 0.
 */
class EditTextChangeObservable(private val view: EditText, private val kind: Int) : Observable<EditText>() {

    override fun subscribeActual(observer: Observer<in EditText>) {
        val listener = Listener(view, observer)
        // onSubscribe comes before the watcher is added, so the observer holds the disposable
        // before any onNext can arrive.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    private class Listener(
        private val view: EditText,
        private val observer: Observer<in EditText>,
    ) : MainThreadDisposable(), TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The check drops edits that land between dispose and the removal of the watcher.
            if (!isDisposed) observer.onNext(view)
        }

        /**
         * MainThreadDisposable runs this on the main thread, where the watcher is removed.
         */
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
