package model

import com.elritix.domain.model.SelectBook

/**
 * A list of selected books.
 */
data class SelectBookList(
    val list: List<SelectBook>
)
