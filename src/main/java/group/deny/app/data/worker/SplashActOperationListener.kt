package group.deny.app.data.worker

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.e_2
import com.elritix.data.cache.BookCache
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.data.UserDataRepository2
import app.model.ActData
import repository.UserRepository

class SplashActOperationListener(
    private val repository: UserRepository,
    private val operations: ActData
) : e_2<Drawable> {

    override fun a(target: c3.g<Drawable>) {
    }

    override fun b(
        resource: Drawable,
        model: Any,
        target: c3.g<Drawable>,
        dataSource: DataSource
    ): Boolean {
        val operation = operations.acts[0]
        val obj = ActOperationModel(
            operation.id,
            operation.title,
            operation.desc,
            operation.url,
            operation.groupId,
            operation.startTime,
            operation.endTime,
            operation.updateTime,
            operation.popPosition,
            operation.popType,
            operation.popRelationId,
            operation.image,
            operation.cancelRect,
            operation.confirmRect,
            operation.type
        )
        val dataRepository = repository as UserDataRepository2
        val cache = dataRepository.coreStore
        val coreStore = cache.cacheStore
        val uid = cache.getBalance()
        val k = coreStore.getLanguage()
        val key = "$k:act_splash:$uid"
        val json = ActOperationModelJsonAdapter((coreStore.cacheStore as BookCache).getSerializer()).toJson(obj)
        coreStore.putString(key, json)
        val timeKey = "$k:$key:time"
        val time = System.currentTimeMillis()
        coreStore.setTime(time, timeKey)
        return true
    }
}
