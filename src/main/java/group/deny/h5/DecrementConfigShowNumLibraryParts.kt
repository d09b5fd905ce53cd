// Left out of the build (listed in build/pending.txt): blocks of the first commit's DecrementConfigShowNum.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when DecrementConfigShowNum was cut to the role the project uses.

// DecrementConfigShowNum.kt, first commit lines 25-28
        stmt.n(1, now)
        stmt.n(2, id.toLong())
        stmt.n(3, ownerId.toLong())
        // db.k runs even when stmt.M throws, and statement.d gets stmt back in every case.
