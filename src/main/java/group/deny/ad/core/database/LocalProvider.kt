/*
 * Holds the ActionHandler whose target readers cast to AppDatabase to reach the DAOs.
 */
package group.deny.ad.core.database

import app.vellerio.ActionHandler

class LocalProvider(val db: ActionHandler)
