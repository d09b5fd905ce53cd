// Cut from DownloadTask.run(): the branch of kind 1, kept verbatim. It reorders a dragged book
// through members of another version of LibraryViewModel (folderNames, folderBooks, books,
// repository) and of the data layer (dataSource, ReorderTask) that no other file holds, and
// nothing builds a DownloadTask of kind 1; this file stays out of the build.
/*
            1 -> {
                val viewModel = owner as LibraryViewModel
                val folderName = payload as String
                // A known folder name uses that folder's list, otherwise all books. The !! throws
                // if that folder has no entry.
                val list = if (viewModel.folderNames.contains(folderName)) viewModel.folderBooks[folderName]!! else viewModel.books
                val items = list!!
                val book = items[index].book
                val books = items.map { it.book }
                // New sort order for the moved book, derived from the books around the target position
                var order: Float
                if (books.isEmpty()) {
                    order = 0f
                } else {
                    val moved = books[index]
                    val target = books[position]
                    // Dropping onto a type 1 target keeps the moved book's order unchanged.
                    if (target.type != 1) {
                        order = moved.sortOrder
                        val targetOrder = target.sortOrder
                        val isHigher = order > targetOrder
                        // Always finds a match, at position at the latest, because the target
                        // itself comes from books.
                        for ((i, item) in books.withIndex()) {
                            if (item.tid == target.tid && item.folderName == target.folderName) {
                                val itemOrder = item.sortOrder
                                val neighbourOrder: Float
                                // Moving from a higher order takes the midpoint with the next
                                // book, for example 4 and 2 give 3. For the last book it halves
                                // that book's order, so 2 gives 1.
                                if (isHigher) {
                                    if (i == books.size - 1) {
                                        order = books[books.size - 1].sortOrder / 2
                                        break
                                    }
                                    neighbourOrder = books[i + 1].sortOrder
                                } else {
                                    // Moving from a lower order takes the midpoint with the
                                    // previous book. For the first book it uses the target order
                                    // plus one, so 10 gives 11.
                                    if (i == 0) {
                                        order = targetOrder + 1
                                        break
                                    }
                                    neighbourOrder = books[i - 1].sortOrder
                                }
                                order = (neighbourOrder + itemOrder) / 2
                                break
                            }
                        }
                    } else {
                        order = moved.sortOrder
                    }
                }
                val tid = book.tid
                // Any positive top value counts as pinned.
                val top = book.top > 0
                val repository = viewModel.repository
                val bookFolderName = book.folderName
                val dataSource = repository.dataSource
                val localProvider = dataSource.localProvider
                val userId = dataSource.userId()
                val databaseHolder = localProvider.databaseHolder
                val task = ReorderTask(top, localProvider, order, tid, userId, bookFolderName)
                (databaseHolder.database as AppDatabase).runInTransaction(task)
            }
*/
