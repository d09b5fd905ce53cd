/*
 * Builds, on first use, a Moshi instance with dedicated adapters for CloudShelfModel and
 * RequestBookShelfListModel, and opens per-book MMKV stores for catalog and chapter data.
 */
package com.elritix.data.cache

import bookshelf.RequestBookShelfListModel
import com.facebook.appevents.m_2
import com.dorteno.app.DortenoApplication
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.CloudShelfModelJsonAdapter

class CacheClient(context: DortenoApplication) : m_2(context) {

    private val adapter by lazy {
        CloudShelfModelJsonAdapter(Moshi.Builder().build())
    }
    private val adapterRequest by lazy {
        RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
    }
    /**
     * Registering both adapters by class makes this Moshi use them for exactly those two types;
     * each adapter was itself built over a separate plain Moshi.
     */
    val serializer: Moshi by lazy {
        Moshi.Builder()
            .add(CloudShelfModel::class.java, adapter)
            .add(RequestBookShelfListModel::class.java, adapterRequest)
            .build()
    }

    /** The same [serializer], as the key-value stores built on this client ask for it. */
    fun serializer(): Moshi = serializer

    companion object {
        @JvmStatic
        fun openCatalogStore(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:catalog")

        @JvmStatic
        fun openChapterStore(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter")
    }
}
