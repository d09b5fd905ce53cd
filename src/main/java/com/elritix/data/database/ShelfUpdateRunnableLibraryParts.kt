package com.elritix.data.database

// Left out of the build: the branches of ShelfUpdateRunnable.run for kinds 0 (a shelf migration of
// the other version's BookShelfMigration) and 1 (a folder rename on the other version's
// FolderBookDao), which nothing constructs, kept here verbatim.

/*
        when (kind) {
            0 -> {
                invokeShelfMigration(provider, userId, payload as List<*>)
            }
            1 -> {
                provider.db.value.getFolderBookDao().updateBookName(userId, payload as String)
            }
        }
*/
