/*
 * Keeps only the count of a MonTicketModel, in a MonTicket.
 */
package app.model

import com.elritix.data.network.model.MonTicketModel
import app.model.MonTicket

object GetUserTicketBalance {

    val sec: (MonTicketModel) -> MonTicket = {
        MonTicket(it.count)
    }
}
