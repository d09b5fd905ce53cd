/*
 * Converts a favorite-book record through BookEntityMapper.toBookExtension with no further
 * changes.
 */
package com.elritix.data

import yb.BookEntityMapper
import entity.FavoriteBookModel

internal val FavoriteBookShelfMapper =
    { model: FavoriteBookModel -> BookEntityMapper.toBookExtension(model) }
