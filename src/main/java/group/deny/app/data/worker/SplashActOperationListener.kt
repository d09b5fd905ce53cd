/*
 * Glide request listener that, once an image resource is ready, saves the first operation of the
 * given ActData as JSON in a cache. The cache key is built from the language and the value from
 * getBalance, and the save time is recorded under a second derived key. A failed load is left to
 * Glide, while a successful one is consumed here.
 */
package group.deny.app.data.worker

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.data.UserDataRepository2
import app.model.ActData

class SplashActOperationListener(
    private val repository: UserDataRepository2,
    private val operations: ActData
) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide carry on with its normal failure handling on the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Assumes operations is non-empty; an empty list throws here and nothing is cached.
        val operation = operations.operations[0]
        val obj = ActOperationModel(
            operation.id,
            operation.title,
            operation.description,
            operation.image,
            operation.link,
            operation.type,
            operation.startTime,
            operation.endTime,
            operation.position,
            operation.color,
            operation.buttonText,
            operation.icon,
            operation.tag,
            operation.sort,
            operation.status,
            operation.extra,
            operation.popPosition,
            operation.eventId,
            operation.groupId
        )
        val dataRepository = repository as UserDataRepository2
        val cache = dataRepository.coreStore
        val coreStore = cache.cacheStore
        val uid = cache.getBalance()
        val k = coreStore.getLanguage()
        // With language "en" and a value of 42, the key is "en:act_splash:42".
        val key = "$k:act_splash:$uid"
        val json = ActOperationModelJsonAdapter((coreStore.delegate as CacheClient).serializer).toJson(obj)
        coreStore.putString(key, json)
        // The language prefix is added again, so the same example gives
        // "en:en:act_splash:42:time".
        val timeKey = "$k:$key:time"
        val time = System.currentTimeMillis()
        coreStore.setTime(time, timeKey)
        // Returning true tells Glide the resource was handled here, so Glide does not pass it on
        // to the target.
        return true
    }
}
