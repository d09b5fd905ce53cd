// Left out of the build (listed in build/pending.txt): blocks of the first commit's a_2.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when a_2 was cut to the role the project uses.

// a_2.kt, first commit lines 11-13
import collections.IteratorGuard
import com.google.android.gms.measurement.internal.k2_2
import com.google.android.material.appbar.AppBarLayout

// a_2.kt, first commit lines 44-50
class a_2(@JvmField var a: Any?) : Function,
    SingleObserver,
    v1_2,
    f,
    g,
    Converter<Any?, Any?>,
    z_2 {

// a_2.kt, first commit lines 55-212

    override fun convert(value: Any?): Any? {
        val body = value as d0_2
        // A null conversion result becomes an empty Optional rather than null.
        return Optional.ofNullable((a as Converter<Any?, Any?>).convert(body))
    }

    override fun apply(o: Any?): Any {
        val os = o as Array<*>
        // The mapper takes exactly two arguments; other lengths fail before indexing.
        if (os.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + os.size)
        }
        val o1 = os[0]
        val o2 = os[1]
        return (a as ErrorMapper).apply(o1, o2)
    }

    override fun onError(e: Throwable) {
        (a as CompletableObserver).onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        (a as CompletableObserver).onSubscribe(d)
    }

    /**
     * The success value is dropped; only completion is passed on.
     */
    override fun onSuccess(o: Any) {
        (a as CompletableObserver).onComplete()
    }

    override fun b(): Type {
        return a as Type
    }

    override fun c(token: Token, event: Event) {
        (a as ActionMenuDialog).handler.removeCallbacksAndMessages(token)
    }

    override fun f(token: Token, event: Event) {
        val menuDialog = a as ActionMenuDialog
        // All pending callbacks on this handler are cleared first.
        menuDialog.handler.removeCallbacksAndMessages(null)
        val menuItems = menuDialog.items
        val len = menuItems.size
        var index = -1
        for (i in 0 until len) {
            if (token == menuItems[i].token) {
                index = i
                break
            }
        }
        // An unknown token schedules nothing; the last item schedules with a null next item.
        if (index == -1) return
        index += 1
        val nextItem = if (index < menuItems.size) {
            menuItems[index]
        } else {
            null
        }
        val runnable = k2_2(this, nextItem, event, token, 6)
        // Posted 200 ms ahead, tagged with token so c can cancel it.
        val uptimeMillis = SystemClock.uptimeMillis() + 200
        menuDialog.handler.postAtTime(runnable, token, uptimeMillis)
    }

    override fun e(call: u_2): Any {
        val future = retrofit2.h_2(call)
        val multiAdapter = MultiAdapter(future, 15)
        call.c(multiAdapter)
        return future;
    }

    companion object {
        @JvmStatic
        fun h(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): a_2 {
            return a_2(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex, rowSpan, columnIndex, columnSpan, false, selected
                )
            )
        }

        @JvmStatic
        fun g(list: List<*>) {
            val iterator: Iterator<*> = list.iterator()
            // Throws on any element; an empty list returns normally.
            if (iterator.hasNext()) {
                throw IteratorGuard.create(iterator)
            }
        }
    }

    override fun i(call: d_2, response: k0_2) {
        val isSuccessful = response.a.e()
        val continuation = a as h_2
        if (isSuccessful) {
            val body = response.b
            // A successful response without a body fails with the invoked method's name instead of
            // resuming with null.
            if (body == null) {
                val request = call.H0()
                val invocation =
                    p_2::class.java.cast((request.tags as Map<*, *>)[p_2::class.java])!!
                val e = KotlinNullPointerException(
                    ("Response from " + invocation.a.name
                            + '.' + invocation.c.name
                            + " was null but response body type was declared as non-null")
                )
                continuation.resumeWith(Result.failure(e))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            // A non-success status resumes with HttpException carrying the response.
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    override fun d(call: d_2, t: Throwable) {
        (a as h_2).resumeWith(Result.failure(t))
    }

    fun k(view: View) {
        // Only attached views are hidden; the state reset runs either way.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (a as ClickDelegateHolder).setState(0)
    }

    override fun j(v: View, insets: b2_2): b2_2 {
        val appBarLayout = a as AppBarLayout
        // Insets are ignored when the layout does not fit system windows.
        val newInsets: b2_2? = if (appBarLayout.fitsSystemWindows) insets else null
        // Redraw flag and relayout change only when the stored insets differ.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets
            val shouldDraw = appBarLayout.v != null && appBarLayout.topInset > 0
            appBarLayout.setWillNotDraw(!shouldDraw)
            appBarLayout.requestLayout()
        }
        // The incoming insets are returned unchanged in every case.
        return insets
    }

    /**
     * Synchronized because ArrayDeque is not thread-safe for concurrent releases.
     */
    @Synchronized
    fun l(entry: PoolEntry) {
        // Key and value are cleared so pooled entries hold no old references.
        entry.key = null
        entry.value = null
        (a as ArrayDeque<Any?>).offer(entry)
    }
