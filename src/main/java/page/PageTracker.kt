package page

import android.content.Context

/**
 * Remembers the page the user entered last; screens call [enter] when they show.
 */
class PageTracker private constructor() {

    var currentPage: Any? = null
        private set

    fun enter(context: Context, page: Any) {
        currentPage = page
    }

    companion object {
        @JvmStatic
        val instance = PageTracker()
    }
}
