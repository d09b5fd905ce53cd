package androidx.work.impl

abstract class s_2 {
    companion object {
        /** Suffixes of the SQLite side files that accompany the database file. */
        @JvmField
        val a: Array<String>

        init {
            // Runs once when the companion is first loaded, before a is assigned.
            androidx.work.Logger.tagWithPrefix("WrkDbPathHelper")
            a = arrayOf("-journal", "-shm", "-wal")
        }
    }
}
