package viewmodel

import androidx.lifecycle.ViewModel
import com.elritix.data.UserDataRepository2
import group.deny.goodbook.injection.AppComponents
import io.reactivex.disposables.CompositeDisposable

/**
 * The view model ResetPwdViewModelFactory builds for any id it has no branch for (the language
 * dialog asks for it with id 6): the settings repository and the subscriptions it starts.
 */
open class DefaultViewModel : ViewModel() {

    val settingRepository: UserDataRepository2 = AppComponents.createSettingRepository()

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }
}
