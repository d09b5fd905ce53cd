/*
 * Wraps the result field of an EmailCheckModel in a new EmailCheck; no other field is carried
 * over.
 */
package com.elritix.data

import app.model.EmailCheck
import com.elritix.data.network.model.EmailCheckModel

internal object AuthDataRepositoryCheckEmail1 : Function1<EmailCheckModel, EmailCheck> {
    override fun invoke(it: EmailCheckModel): EmailCheck {
        return EmailCheck(it.result)
    }
}
