package m8

/** Crashlytics' file store as its settings cache reads it: [c] is the store's directory. */
class c_2(@JvmField val c: Any?)
