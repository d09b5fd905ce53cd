package androidx.work.impl.model

import android.widget.EditText

/**
 * Holds up to two objects, [b] and [c], for the role named by the selector [a]: a store's remote
 * and local sources, or a popup's dialog and its details. Each user reads back what it set.
 */
class c_2(@JvmField val a: Int, @JvmField var b: Any?, @JvmField var c: Any?) {
    /** An empty holder; the flag is not kept. */
    constructor(a: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(a, null, null)

    /** Holds the edited text field. */
    constructor(text: EditText) : this(0, text, null)
}
