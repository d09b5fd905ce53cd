package com.elritix.data.commentcache

import com.facebook.appevents.m_2
import com.dorteno.app.DortenoApplication
import com.squareup.moshi.b0_2
import com.squareup.moshi.y_2

class CacheClient(context: DortenoApplication) : m_2(context) {

    /**
     * Built lazily, so the serializer is only created on first use.
     */
    private val serializer by lazy { b0_2(y_2(0)) }
}
