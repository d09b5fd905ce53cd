/*
 * Gives the preference adapters one Moshi instance, built on the first getSerializer call and then
 * reused.
 */
package com.elritix.data.preference.cache

import com.facebook.appevents.m_2
import com.dorteno.app.DortenoApplication
import com.squareup.moshi.Moshi

class CacheClient(context: DortenoApplication) : m_2(context) {
    @get:JvmName("serializerValue")
    private val serializer by lazy {
        Moshi.Builder()
            .build()
    }

    fun getSerializer(): Moshi {
        return serializer
    }
}
