package group.deny.ad.core.database

import app.vellerio.l_2

/**
 * Wraps db so the repository and row readers reach the app database through one object.
 */
class LocalProvider(val db: l_2)
