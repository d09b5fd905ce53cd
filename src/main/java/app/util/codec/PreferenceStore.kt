package app.util.codec

import app.adapter.MultiAdapter
import app.vellerio.CacheWrapper

/** Where preference settings go: the remote preference API and the local JSON cache. */
interface PreferenceStore {
    val remote: MultiAdapter
    val local: CacheWrapper
}
