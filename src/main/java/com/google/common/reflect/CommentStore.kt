package com.google.common.reflect

/**
 * A store of the comment repository: b holds the local cache, c the network source, d the action
 * handler with the comment-like database. [a] names the role the store was made for.
 */
class CommentStore(@JvmField val a: Int) {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null
}
