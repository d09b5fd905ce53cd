package ads

/**
 * The ads store: its network, config and local sources, and the id of the signed-in user, kept
 * in [flag] in step with the account (0 when nobody is signed in).
 */
class SearchDao {
    var flag: Int = 0
    var remote: Any? = null
    var config: Any? = null
    var local: Any? = null

    /** The user the stored ads and H5 configs belong to. */
    fun userId(): Int = flag
}
