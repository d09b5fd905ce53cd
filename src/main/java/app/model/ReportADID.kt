/*
 * When a device-bind reply reports success, copies its bindState onto the current user row and
 * saves it. sec maps the reply to a BindDevice.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BindDeviceModel
import app.model.BindDevice

object ReportADID {

    fun firPreprocess(repository: UserDataRepository): (BindDeviceModel) -> Unit {
        return { data ->
            if (data.success) {
                val user = (repository.coreStore.databaseStore.databaseProvider.database as AppDatabase)
                    .userDao()
                    .currentUser()
                user?.run {
                    // The row is changed in place and then passed to syncUserInfo. When there is
                    // no current user, both steps are skipped.
                    bindState = data.bindState
                }
                user?.let {
                    repository.coreStore.databaseStore.syncUserInfo(it)
                }
            }
        }
    }

    val sec: (BindDeviceModel) -> BindDevice = {
        BindDevice(it.success, it.bindState)
    }
}
