package local

/** A store's local source (the holder of its database), under the name the user action repository reads it by. */
typealias LocalDataSource = app.storage.MultiDelegate
