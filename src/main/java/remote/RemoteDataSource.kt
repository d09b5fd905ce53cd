package remote

/** A store's remote source (its API client), under the name the user action repository reads it by. */
typealias RemoteDataSource = app.adapter.MultiAdapter
