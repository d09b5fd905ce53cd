package com.elritix.data.drawer.cache

import android.content.Context
import com.facebook.appevents.m_2

/**
 * The drawer's key-value cache, made with the other stores when the app starts.
 */
class DrawerCacheClient(context: Context) : m_2(context)
