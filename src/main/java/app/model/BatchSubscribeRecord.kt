package app.model

/**
 * One chapter of a batch unlock, listed by its title on the batch subscribe log.
 */
data class BatchSubscribeRecord(val title: String)
