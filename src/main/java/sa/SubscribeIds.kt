package sa

/** A book's bought chapters under the name the download screen imports them by. */
typealias SubscribeIds = domain.SubscribeIds
