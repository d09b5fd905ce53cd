/*
 * Copies the count and total of a vote reply into a VoteMonTicket.
 */
package app.model

import com.elritix.data.network.model.VoteMonTicketModel
import app.model.VoteMonTicket

object VoteTicket {

    val sec: (VoteMonTicketModel) -> VoteMonTicket = {
        VoteMonTicket(it.count, it.total)
    }
}
