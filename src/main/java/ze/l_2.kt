package ze

/**
 * Two process-wide handlers that the Application sets when it starts ([a] and [b]). Nothing in the
 * tree reads them; their kind is not known from their one use.
 */
object l_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null
}
