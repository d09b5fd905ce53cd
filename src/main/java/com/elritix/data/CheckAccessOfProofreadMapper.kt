/*
 * Wraps the model's access value in a ProofreadAccess and reads no other field.
 */
package com.elritix.data

import com.elritix.data.network.model.UserProofreadModel
import app.model.ProofreadAccess

internal object CheckAccessOfProofreadMapper : (UserProofreadModel) -> ProofreadAccess {
    override fun invoke(model: UserProofreadModel): ProofreadAccess = ProofreadAccess(model.access)
}
