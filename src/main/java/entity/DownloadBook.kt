package entity

/** The download row under the name the download screens import it by. */
typealias DownloadBook = nb.DownloadBook
