/*
 * Extends m_2 with the application and keeps one default Moshi instance, built on first access.
 */
package com.elritix.data.commentcache

import com.facebook.appevents.m_2
import com.dorteno.app.DortenoApplication
import com.squareup.moshi.Moshi

class CacheClient(context: DortenoApplication) : m_2(context) {

    private val serializer by lazy { Moshi.Builder().build() }
}
