/*
 * Wraps a mutable untyped ArrayList; copy is shallow, so copies share that list.
 */
package app.model

import java.util.ArrayList

data class DiscoverChannelList(
    val list: ArrayList<Any>,
)
