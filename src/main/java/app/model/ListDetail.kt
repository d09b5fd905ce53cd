/*
 * Bundles one list's extend info, user info, list info and books.
 */
package app.model

import com.elritix.domain.model.SelectBook

data class ListDetail(
    val extendInfo: ExtendInfo,
    val userInfo: ListUserInfo,
    val listInfo: BookListInfo,
    val books: List<SelectBook>
)
