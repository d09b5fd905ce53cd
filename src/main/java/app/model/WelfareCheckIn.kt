/*
 * Handles a check-in reply in two steps: the callback from firPreprocess calls refreshBalance and
 * markUserPromptShown without reading the model, and sec maps the model to a DialogRecommend.
 */
package app.model

import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import app.mapper.toDialogRecommend

object WelfareCheckIn {

    fun firPreprocess(repository: UserDataRepository): (DialogRecommendModel) -> Unit {
        return {
            // The balance refresh is called before the prompt flag is set.
            repository.coreStore.refreshBalance()
            repository.coreStore.databaseStore.markUserPromptShown()
        }
    }

    val sec: (DialogRecommendModel) -> DialogRecommend = {
        it.toDialogRecommend()
    }
}
