/*
 * Caches the user-center motion menu and forwards it to a stream. secPreprocess gives a success
 * callback that stores a timestamp and the menu JSON for the current user and language, then emits
 * the list and completes. thrPreprocess gives an error callback that emits either the error or an
 * empty list. sec maps the models to MotionMenu items, keeping their order.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.cache.BookCache
import com.elritix.data.network.model.MotionMenuModel
import app.model.MotionMenu

object GetUserCenterMotionMenu {

    fun secPreprocess(
        repository: UserDataRepository,
        emitter: pd.f<List<MotionMenuModel>>
    ): (List<MotionMenuModel>) -> Unit {
        return {
            val cacheStore = repository.coreStore.cacheStore
            val currentTimeMillis = System.currentTimeMillis()
            val userId = repository.coreStore.balance.toString()
            val language = repository.coreStore.cacheStore.language
            // Both keys join the user id and the language with no separator; for example, user 42
            // with language en gives motion_menu_time_42en and motion_menu_42en.
            cacheStore.putLong(currentTimeMillis, "motion_menu_time_$userId$language")
            val moshi = (cacheStore.cache as BookCache).getModelCache()
            val type = com.facebook.appevents.cloudbridge.c_2.y(List::class.java, MotionMenuModel::class.java)
            cacheStore.putString(
                "motion_menu_$userId$language",
                moshi.adapter<List<MotionMenuModel>>(type).toJson(it)
            )
            // The list is emitted only after both cache writes, and onComplete follows, so each
            // success gives a single emission.
            emitter.onNext(it)
            emitter.onComplete()
        }
    }

    fun thrPreprocess(
        motionMenus: List<MotionMenuModel>?,
        refresh: Boolean,
        emitter: pd.f<List<MotionMenuModel>>
    ): (Throwable) -> Unit {
        return {
            // The error is only forwarded on a forced refresh with nothing cached.
            if (motionMenus.isNullOrEmpty() && refresh) {
                emitter.onError(it)
            } else {
                // In every other case the error is dropped and the stream ends normally with an
                // empty list; for example, refresh false with a cached menu still gives emptyList.
                emitter.onNext(emptyList())
                emitter.onComplete()
            }
        }
    }

    val sec: (List<MotionMenuModel>) -> List<MotionMenu> = {
        it.map {
            MotionMenu(it.id, it.title, it.type, it.icon, it.link, it.sort, it.subtitle, it.badge)
        }
    }
}
