/*
 * Holds a Moshi instance, built with no added adapters the first time serializer is read.
 */
package com.elritix.data.searchcache

import com.facebook.appevents.m_2
import com.dorteno.app.DortenoApplication
import com.squareup.moshi.Moshi

class CacheClient(context: DortenoApplication) : m_2(context) {

    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }
}
