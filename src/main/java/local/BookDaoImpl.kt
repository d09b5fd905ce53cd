package local

/** The book DAO under the name the cache task casts it to. */
typealias BookDaoImpl = app.vellerio.BookDao
