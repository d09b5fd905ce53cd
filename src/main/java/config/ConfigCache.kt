package config

import android.content.Context
import com.facebook.appevents.m_2

/** The key-value cache of the ads and H5 page configs, on the app's shared cache file. */
class ConfigCache(context: Context) : m_2(context)
