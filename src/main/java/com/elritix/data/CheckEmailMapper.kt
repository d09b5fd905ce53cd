/*
 * Turns an EmailCheckModel into an EmailCheckResult that is built from the model's result field
 * alone.
 */
package com.elritix.data

import com.elritix.data.network.model.EmailCheckModel
import model.EmailCheckResult

private object CheckEmailMapper : Function1<EmailCheckModel, EmailCheckResult> {
    override fun invoke(it: EmailCheckModel): EmailCheckResult {
        return EmailCheckResult(it.result)
    }
}
