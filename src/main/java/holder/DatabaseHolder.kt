package holder

/** The wrapper that holds a built Room database, under the name the user action repository reads it by. */
typealias DatabaseHolder = app.vellerio.CacheWrapper
