/*
 * Adapts three event sources to the reactive observer, chosen by fetchMode. Mode 0 treats the
 * source as a u_2 call, runs it synchronously and emits its single result, then completes or
 * errors. Mode 1 emits SwipeRefreshLayout refreshes, and mode 2 (the View constructor) or any
 * other value emits view clicks. In each mode a listener object is passed to onSubscribe, so its
 * disposed state controls what the observer still receives.
 */
package app.logging

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.ErrorUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.exceptions.CompositeException
import reactive.LibraryViewModel
import reactive.ProductSource
import retrofit2.u_2
import swiperefresh.SwipeRefreshListenerDisposable
import viewclick.ClickListenerDisposable

class EventObservable : ProductSource<Any> {

    /**
     * 0 means a u_2 call, 1 a SwipeRefreshLayout, anything else a View; source is cast to match on
     * each subscription.
     */
    val fetchMode: Int
    val source: Any

    constructor(source: Any, fetchMode: Int) {
        this.fetchMode = fetchMode
        this.source = source
    }

    /**
     * Fixes fetchMode at 2 so subscribing falls into the click branch.
     */
    constructor(view: View) {
        fetchMode = 2
        source = view
    }

    override fun subscribeActual(observer: LibraryViewModel<in Any>) {
        when (fetchMode) {
            0 -> {
                val call = source as u_2<*>
                // Each subscription runs the call from w_3() rather than the stored source object.
                val mainCall = call.w_3()
                val listener = AdViewModelFactory(mainCall)
                observer.onSubscribe(listener)
                var terminated = false
                // Disposal is checked before running, before emitting and before completing, so a
                // disposed subscriber receives nothing further.
                if (!listener.disposed) {
                    try {
                        val response = (mainCall as u_2<*>).b()
                        if (!listener.disposed) {
                            observer.onNext(response)
                        }
                        if (!listener.disposed) {
                            // Set before onComplete so a throw from onComplete goes to RxJavaPlugins.onError
                            // rather than a second terminal onError.
                            terminated = true
                            observer.onComplete()
                        }
                    } catch (t: Throwable) {
                        // Fatal errors are rethrown at once; everything else is routed to the
                        // observer or to RxJavaPlugins.
                        ErrorUtils.rethrowFatal(t)
                        if (terminated) {
                            RxJavaPlugins.onError(t)
                        } else if (!listener.disposed) {
                            try {
                                observer.onError(t)
                            } catch (inner: Throwable) {
                                ErrorUtils.rethrowFatal(inner)
                                RxJavaPlugins.onError(CompositeException(t, inner))
                            }
                        }
                    }
                }
            }
            1 -> {
                // Listeners are only attached when c_2.g accepts the observer.
                if (com.bumptech.glide.c_2.g(observer)) {
                    val swipe = source as SwipeRefreshLayout
                    val swipeListener = SwipeRefreshListenerDisposable(swipe, observer)
                    observer.onSubscribe(swipeListener)
                    // Installing the listener replaces any refresh listener already set on the
                    // layout.
                    swipe.setOnRefreshListener(swipeListener)
                }
            }
            else -> {
                if (com.bumptech.glide.c_2.g(observer)) {
                    val view = source as View
                    val listener = ClickListenerDisposable(view, observer)
                    observer.onSubscribe(listener)
                    // Likewise replaces the view's existing click listener.
                    view.setOnClickListener(listener)
                }
            }
        }
    }
}
