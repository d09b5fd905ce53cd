package model

/** A book's bought chapters under the name the catalog screen imports them by. */
typealias SubscribeIds = domain.SubscribeIds
