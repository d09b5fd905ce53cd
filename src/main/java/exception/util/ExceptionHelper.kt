/*
 * Attaches one exception to another as a suppressed exception by reflection. On first use,
 * SuppressedMethodHolder scans Throwable's public methods once and keeps the matching
 * addSuppressed method, and addSuppressed invokes it. If no matching method is found, the field
 * stays null and the call does nothing.
 */
package exception.util

import java.lang.reflect.Method

open class ExceptionHelper {

    constructor()

    constructor(i: Int)

    /**
     * The second argument is added to the first, so cause is the exception that receives
     * exception.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {

        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = findAddSuppressed(methods)
            // getSuppressed is looked up too, but the result is not kept
            findGetSuppressed(methods)
        }

        private fun findAddSuppressed(methods: Array<Method>): Method? {
            var maybeAddSuppressed: Method? = null
            for (method in methods) {
                if ("addSuppressed" == method.name) {
                    val parameterTypes = method.parameterTypes
                    // Only the overload with exactly one Throwable parameter is accepted.
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        maybeAddSuppressed = method
                        break
                    }
                }
            }
            return maybeAddSuppressed
        }

        private fun findGetSuppressed(methods: Array<Method>): Method? {
            var maybeGetSuppressed: Method? = null
            for (method in methods) {
                if ("getSuppressed" == method.name) {
                    maybeGetSuppressed = method
                    break
                }
            }
            return maybeGetSuppressed
        }

    }
}
