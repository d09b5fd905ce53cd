/*
 * Turns a JSON array of entries into ModelInfo objects and exposes one private SharedPreferences
 * store named sp_h5_offline; parsing and the preferences share no state.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.assetpacks.u0_2
import entity.ModelInfo
import org.json.JSONArray
import org.json.JSONException

object JsonUtils {
    /**
     * Opened through u0_2.r only on first access, then reused for every later call.
     */
    private val sharedPreferences:SharedPreferences by lazy {
        u0_2.r.getSharedPreferences("sp_h5_offline",Context.MODE_PRIVATE)
    }
    fun parseModels(array: JSONArray, fromCache: Boolean): List<ModelInfo> {
        val models = mutableListOf<ModelInfo>()
        // One try covers the whole loop, so the first malformed entry ends parsing: for three
        // entries where the second lacks url, only the first is returned.
        try {
            //only cached entries carry a local file path
            for (i in 0 until array.length()) {
                val json = array.getJSONObject(i)
                val updateTime = json.getInt("update_time")
                val name = json.getString("name")
                val url = json.getString("url")
                val size = json.getLong("size")
                val filePath = if (fromCache) json.getString("filePath") else null
                val model = ModelInfo(updateTime, name, url, size, filePath)
                models.add(model)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return models
    }


    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }
}
